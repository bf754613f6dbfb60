/*
 * Pairs a map position with the state of its forecast.
 */
package selection

import app.map.geo.WindyLatLng
import app.state.State
import b9.Forecast

data class SelectedLocationForecast(
    val position: WindyLatLng,
    val state: State<Forecast>,
)
