/*
 * Manages weather station markers. Markers match by id and count as changed only when x or y
 * moves. Their options use z-index 500 and an anchor one above the anchor constant's ordinal.
 */
package app.weather.stations

import markers.MapMarkersManager
import app.map.marker.MapMarker
import model.WindyMarkerOptions
import app.marker.MarkerOptions
import app.marker.MarkerStyle

class WeatherStationClusterRenderer : MapMarkersManager<MapMarker>(9f, "weather_station") {

    /**
     * Markers carry no tag.
     */
    override fun getMarkerTag(item: MapMarker): Any? {
        return null
    }

    override fun areItemsTheSame(oldItem: MapMarker, newItem: MapMarker): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MapMarker, newItem: MapMarker): Boolean {
        // Icon or style changes alone leave a marker unchanged.
        return oldItem.x == newItem.x && oldItem.y == newItem.y
    }

    override fun createOptions(item: MapMarker): WindyMarkerOptions {
        // An anchor with ordinal 0 is passed as 1.
        return WindyMarkerOptions(item.icon, item.style, anchor = item.anchor.ordinal + 1, zIndex = 500f)
    }

    override fun createReplaceOptions(oldItem: MapMarker, newItem: MapMarker): MarkerStyle {
        return MarkerStyle(newItem.style, newItem.anchor.ordinal + 1, 500f)
    }

    override fun createUpdateOptions(oldItem: MapMarker, newItem: MapMarker): MarkerOptions {
        return MarkerOptions(newItem.icon, anchor = newItem.anchor.ordinal + 1, icon = newItem.style, zIndex = 500f)
    }
}
