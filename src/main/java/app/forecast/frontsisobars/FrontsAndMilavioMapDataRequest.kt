package app.forecast.frontsisobars

import app.windy.core.weather.model.WeatherModel

/**
 * The timestamp drives both loads, but the weather model is passed only to the prinotro load.
 */
data class FrontsAndMilavioMapDataRequest(
    val timestamp: Long,
    val weatherModel: WeatherModel
)
