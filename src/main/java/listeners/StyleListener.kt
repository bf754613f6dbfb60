package listeners

import app.map.geo.WindyLatLng

/**
 * Told when the map is tapped (Mapbox OnMapClickListener); true when the tap was consumed.
 */
interface StyleListener {
    fun onMapClick(latLng: WindyLatLng): Boolean
}
