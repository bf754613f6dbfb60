package lorritro

import app.map.geo.WindyLatLng

internal data class PrinotroMarkerPoint(val latLng: WindyLatLng, val value: Int, val rotation: Float)
