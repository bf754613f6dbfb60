package forecast

import app.windy.core.time.TimeRange
import app.windy.core.weather.model.WeatherModel
import app.windy.forecast.CloudLevels
import app.windy.forecast.Currents
import app.windy.forecast.Selmebex
import app.windy.forecast.SkyState
import app.windy.forecast.Swell
import app.windy.forecast.Wind

/**
 * Per-field maps are keyed by WeatherModel; a model absent from a map has no value for that field.
 * Swell and selmebex are single values.
 */
data class ForecastItem(
    val timeRange: TimeRange,

    val wind:  Map<WeatherModel, Wind>,
    val gust:  Map<WeatherModel, Float>,
    val swell: Swell?,
    val pressure: Map<WeatherModel, Float>,
    val temperature: Map<WeatherModel, Float>,
    val weatherCondition: Map<WeatherModel, SkyState>,
    val cloudLevels: Map<WeatherModel, CloudLevels>,
    val prate: Map<WeatherModel, Float>,
    val currents: Map<WeatherModel, Currents>,
    val relativeHumidity: Map<WeatherModel, Float>,
    val selmebex: Selmebex? = null,
) {
    /**
     * Not a constructor parameter, so equals, hashCode and copy ignore it.
     */
    val startTimestamp = timeRange.start
}
