/*
 * Describes one timeline request: model and layer, with past, hourly and time zone settings
 * defaulted.
 */
package timeline3

import app.windy.core.weather.model.WeatherModel
import layer.LayerType
import java.util.TimeZone

internal data class TimePeriodRequest(val weatherModel: WeatherModel, val layerType: LayerType,
    val includePast: Boolean = true, val everyHour: Boolean = false, val timezone: TimeZone = TimeZone.getDefault())
