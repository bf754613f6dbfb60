package me

import app.map.geo.WindyLatLng as MapLatLng

/**
 * Supplies where an overlay sits and the transparency it is drawn with.
 */
interface OverlayPlacement {
    val position: MapLatLng
    val transparency: Float
}
