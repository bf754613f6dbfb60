/*
 * Pairs a chosen weather model with a map layer as one immutable value.
 */
package app.windy.timeline

import app.windy.core.weather.model.WeatherModel
import layer.LayerType

data class TimelineSettings(
    val weatherModel: WeatherModel,
    val mapLayer: LayerType
)
