/*
 * Parameters for one point forecast. An empty models list means the default model set, and spotId
 * is passed on as the repository's step.
 */
package z8

import app.windy.core.weather.model.WeatherModel
import forecast2.ForecastType

data class ForecastRequest(
    val spotId: Long? = null,
    val lat: Double,
    val lon: Double,
    val forecastType: PointForecastType = PointForecastType.FORECAST,
    val isPerHour: Boolean = false,
    val skipCache: Boolean = false,
    val fromTimestamp: Long? = null,
    val toTimestamp: Long? = null,
    val models: List<WeatherModel> = emptyList(),
    val fields: List<ForecastType>
)
