/*
 * Maps a clicked marker's tag to a Selection and broadcasts it to every listener in the registered
 * set, in set order.
 */
package app.map.selection

import app.map.MapSpot
import app.map.selection.Selection.CurrentPinSelection
import app.map.selection.Selection.Spot
import app.map.selection.Selection.WeatherStationSelection
import model.WindyMarker
import ixnovo.MarkerClickListener

class SelectionHandler: MarkerClickListener {

    val listeners = mutableSetOf<SelectionListener>()

    override fun onClick(marker: WindyMarker): Boolean {
        val tag = marker.internal.tag

        // Unrecognised tags return false without notifying any listener.
        val selection = when {
            tag == "weather_station" -> WeatherStationSelection
            tag == "current_pin" -> CurrentPinSelection
            tag is MapSpot -> Spot(tag)
            else -> return false
        }

        listeners.forEach { listener -> listener.onSelected(selection) }
        // CurrentPinSelection yields false; spot and weather-station selections yield true.
        return !selection.consumed
    }

}
