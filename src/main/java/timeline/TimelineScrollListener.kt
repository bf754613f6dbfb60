/*
 * A one-shot scroll listener. On the first idle state it removes itself, attaches the controller's
 * timeModel listener and re-enables the view through EnableTimelineAction. Dragging and settling
 * states are ignored.
 */
package timeline

import androidx.recyclerview.widget.RecyclerView
import wind.hub.view.timeline.TimelineRecyclerView

class TimelineScrollListener(
    private val recylerView: TimelineRecyclerView,
    private val controller: TimelineController
): RecyclerView.OnScrollListener() {
    private val onIdle: (TimelineRecyclerView) -> Unit = EnableTimelineAction

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Once scrolling stops, hand over to the controller's listener.
            recylerView.removeOnScrollListener(this)
            recylerView.addOnScrollListener(controller.timeModel)
            onIdle(recylerView)
        }
    }
}
