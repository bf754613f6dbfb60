package weather.station

/** Represents a weather station */
data class WeatherStation(
    val id: String,
    val name: String,
    val lat: Float,
    val lon: Float,
    val data: List<WeatherStationForecast>
)
