/*
 * Ties a weather model and layer type to the days of their timeline.
 */
package app.timeline

import layer.LayerType
import app.windy.core.weather.model.WeatherModel

data class Timeline(
    val weatherModel: WeatherModel,
    val layerType: LayerType,
    val days: List<TimelineDay>
)
