/*
 * Bundles forecast items keyed by a Long, optional tide and astro data, day ranges as Long ranges,
 * and the weather models available.
 */
package b9

import app.windy.core.weather.model.WeatherModel
import app.selmebex.AstroData
import forecast.ForecastItem
import app.windy.tide.TideForecast
import kotlin.ranges.LongRange

data class Forecast(
        val items: Map<Long, ForecastItem>,
        val tideForecast: TideForecast?,
        val astroData: AstroData?,
        val dayRanges: List<LongRange>,
        val availableModels: List<WeatherModel>
)
