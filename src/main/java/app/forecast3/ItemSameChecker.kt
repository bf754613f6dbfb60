package app.forecast3

import app.map.MapSpot
import java.lang.Object as j_2
import observe.ObservableBase

internal class ItemSameChecker(private val helper: j_2) : ObservableBase<MapSpot>() {

    /**
     * Both arguments must be MapSpot; any other type throws ClassCastException.
     */
    fun areItemsTheSame(first: Any, second: Any) = helper.run {
        (first as MapSpot).id == (second as MapSpot).id
    }
}
