/*
 * Function object that forwards each timeline state it receives to the receiver's
 * onTimelineStateChanged.
 */
package wind.hub.ui.main

import mapviewmodel.MapViewActions
import mapstate.TimelineState

class TimelineStateReference(
    private val receiver: MapViewActions,
) : (TimelineState) -> Unit {

    override fun invoke(state: TimelineState) {
        receiver.onTimelineStateChanged(state)
    }
}
