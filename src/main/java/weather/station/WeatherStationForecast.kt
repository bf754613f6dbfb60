/*
 * Holds one timed wind reading: average and peak speed plus direction.
 */
package weather.station

data class WeatherStationForecast(
    val avgWindSpeed: Float,
    val maxWindSpeed: Float,
    val windDirection: Float,
    val timestamp: Long
)
