package app.forecast3

import app.map.MapSpot
import kp.j_2
import observe.ObservableBase

internal class ItemSameChecker(private val helper: j_2) : ObservableBase<MapSpot>() {

    /**
     * Both arguments must be MapSpot; any other type throws ClassCastException.
     */
    override fun areItemsTheSame(first: Any, second: Any) = helper.run {
        (first as MapSpot).id == (second as MapSpot).id
    }
}
