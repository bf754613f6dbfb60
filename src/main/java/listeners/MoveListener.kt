package listeners

import me.MarkerOptionsBase

/**
 * Told when the user drags a draggable marker.
 */
interface MoveListener {
    fun onMoveStarted(marker: MarkerOptionsBase)
    fun onMove(marker: MarkerOptionsBase)
    fun onMoveFinished(marker: MarkerOptionsBase)
}
