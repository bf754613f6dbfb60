package me

import app.map.geo.WindyLatLng as MapLatLng

/**
 * Supplies a camera position: its target and its zoom.
 */
interface OverlayPlacement {
    val position: MapLatLng
    val zoom: Float
}
