/*
 * Identifies a station by either a numeric spot id or a string weather-station id, and renders
 * either as plain text.
 */
package app.station

sealed class StationId {
    data class Spot(val id: Long) : StationId()
    data class WeatherStation(val id: String) : StationId()
}

fun StationId.toIdString() = when (this) {
    is StationId.Spot -> id.toString()
    is StationId.WeatherStation -> id
    else -> error("Unknown type $javaClass")
}
