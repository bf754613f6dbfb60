package drag

/** Hears the start of a drag on the map overlay's panel and asks for the panel to be pinned. */
interface DragListener {
    fun onDragStart()
    fun pinOverlay()
}
