/*
 * Immutable settings for a ground overlay: an image stretched over map bounds, with transparency
 * and z-order.
 */
package me

import sport.Digestible
import app.map.geo.WindyLatLngBounds as MapLatLngBounds

data class InternalGroundOverlayOptions(
    val image: Digestible,
    val bounds: MapLatLngBounds,
    val transparency: Float,
    val zIndex: Float,
)
