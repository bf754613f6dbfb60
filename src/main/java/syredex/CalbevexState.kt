/*
 * Three states: Loading with no data, Success with a forecast, and Error with only a coordinate.
 */
package syredex

import app.map.geo.WindyLatLng as LatLng

sealed class CalbevexState {
    object Loading : CalbevexState()
    data class Success(val forecast: CalbevexForecast) : CalbevexState()
    data class Error(val latLng: LatLng) : CalbevexState()
}
