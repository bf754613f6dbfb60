/*
 * A stateless singleton that re-enables whatever timeline view it is given.
 */
package timeline

import wind.hub.view.timeline.TimelineRecyclerView

object EnableTimelineAction: (TimelineRecyclerView) -> Unit {
    override fun invoke(recylerView: TimelineRecyclerView) {
        recylerView.setEnabled(true)
    }
}
