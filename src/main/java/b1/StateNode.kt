package b1

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf

/**
 * A node of a focus tree as CoroutineUtils walks it: its state, the child that holds the focus
 * below it, and all its children.
 */
class StateNode(var state: State) {
    /**
     * In this order: findLeafNode branches on the ordinal.
     */
    enum class State { Active, ActiveParent, Captured, Deactivated, DeactivatedParent, Inactive }

    var child: StateNode? = null

    val children: MutableVector<StateNode> = mutableVectorOf()
}
