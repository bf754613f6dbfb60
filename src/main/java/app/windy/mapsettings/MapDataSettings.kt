/*
 * Bundles a weather model, overlay parameter and altitude level into one comparable value.
 */
package app.windy.mapsettings

import app.windy.core.weather.model.WeatherModel
import mapoverlay.AltitudeLevel
import mapoverlay.OverlayParameter

data class MapDataSettings(
    val weatherModel: WeatherModel,
    val parameter: OverlayParameter,
    val quality: AltitudeLevel
)
