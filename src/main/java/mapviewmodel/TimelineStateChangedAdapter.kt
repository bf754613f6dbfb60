/*
 * Wraps MapViewActions.onTimelineStateChanged as a one-argument function value bound to a given
 * receiver, so anything expecting a (TimelineState) -> Unit can deliver timeline state to it.
 */
package mapviewmodel

import kotlin.jvm.internal.FunctionReference
import mapstate.TimelineState as PlayButtonState

internal class TimelineStateChangedAdapter(
    receiver: MapViewActions,
) : FunctionReference(
    1,
    receiver,
    MapViewActions::class.java,
    "onTimelineStateChanged",
    "onTimelineStateChanged(Lwind/hub/data/map/TimelineState;)V",
    0,
),
    (PlayButtonState) -> Unit {
    override fun invoke(data: PlayButtonState) {
        // The bound receiver is kept by the function reference itself.
        (receiver as MapViewActions).onTimelineStateChanged(data)
    }

}
