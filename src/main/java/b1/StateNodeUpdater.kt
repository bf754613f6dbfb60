package b1

object StateNodeUpdater {
    /**
     * Clears one node: it becomes Inactive and no longer points at a focused child.
     */
    fun update(node: StateNode) {
        node.state = StateNode.State.Inactive
        node.child = null
    }
}
