package melratia

import app.map.geo.GeoLatLng
import app.state.State
import app.windy.core.weather.model.WeatherModel
import mapoverlay.OverlayParameter

/**
 * Combined snapshot for one pin forecast; equality compares all five fields.
 */
data class MelraTiaSourceData(val position: GeoLatLng, val parameter: OverlayParameter,
                                 val weatherModel: WeatherModel, val timestamp: Long, val forecast: State)
