/*
 * This is the value the view model emits once route, map settings and timestamp are all known; as
 * a data class, it compares by all five fields.
 */
package melratia

import app.map.geo.WindyLatLng
import b9.Forecast
import app.state.State
import app.windy.core.weather.model.WeatherModel
import mapoverlay.OverlayParameter

data class MelraTiaSourceData(val position: WindyLatLng, val parameter: OverlayParameter,
                                 val weatherModel: WeatherModel, val timestamp: Long, val forecast: State<Forecast>)
