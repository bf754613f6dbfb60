/*
 * Callback forwarding a picked map coordinate to the view model's selectLocation.
 */
package app.qualerio

import app.map.geo.WindyLatLng
import wind.hub.ui.main.MapViewModel

class MapSelectionLambda(val model: MapViewModel) : (WindyLatLng) -> Unit {

    override fun invoke(latLng: WindyLatLng) {
        model.selectLocation(latLng)
    }

}
