/*
 * Holds the map's models, overlay, arrow style, zoom and layer toggles, and resolves which model
 * serves the chosen overlay.
 */
package app.windy.mapsettings

import app.windy.core.weather.model.WeatherModel
import mapoverlay.AltitudeLevel
import mapoverlay.OverlayParameter
import mapoverlay.WindArrowStyle

data class MapSettings(
    val windWeatherModel: WeatherModel,
    val prateWeatherModel: WeatherModel,
    val pngDataType: AltitudeLevel,
    val parameter: OverlayParameter,
    val foType: WindArrowStyle,
    val zoom: Float,
    val isMilavioEnabled: Boolean,
    val isWeatherStationsEnabled: Boolean,
    val isMarinasEnabled: Boolean
) {
    /**
     * Wind and gust share one model, both precipitation parameters share another, and waves always
     * use MFWAM whatever models are stored.
     */
    fun modelForParameter(): WeatherModel = when (parameter) {
        OverlayParameter.Wind, OverlayParameter.Gust -> windWeatherModel
        OverlayParameter.Prate, OverlayParameter.PrateHour -> prateWeatherModel
        OverlayParameter.Waves -> WeatherModel.MFWAM
    }
}
