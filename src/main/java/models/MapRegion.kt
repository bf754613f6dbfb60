package models

import app.map.geo.WindyLatLngBounds

/**
 * One covered region: its bounding box and its outline.
 */
data class MapRegion(
    val bounds: WindyLatLngBounds,
    val area: List<app.map.geo.WindyLatLng>
)
