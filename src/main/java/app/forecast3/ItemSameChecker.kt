/*
 * Compares two spots by id; both arguments must be MapSpot, otherwise the casts throw.
 */
package app.forecast3

import app.map.MapSpot
import observe.ObservableBase

internal class ItemSameChecker(private val helper: Any) : ObservableBase<MapSpot>() {

    fun areItemsTheSame(first: Any, second: Any) = helper.run {
        (first as MapSpot).id == (second as MapSpot).id
    }
}
