/*
 * Immutable marker settings: position, anchor, icon, rotation, opacity, z-order, and the visible,
 * draggable and flat flags.
 */
package me

import sport.Digestible
import app.map.geo.WindyLatLng as MapLatLng

data class InternalMarkerOptions(
    val zIndex: Float,
    val anchor: MarkerAnchor,
    val position: MapLatLng,
    val alpha: Float,
    val icon: Digestible?,
    val rotation: Float,
    val isVisible: Boolean,
    val isDraggable: Boolean,
    val isFlat: Boolean,
)
