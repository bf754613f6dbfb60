/*
 * Pairs a camera position with map bounds, both defaulting to zeros.
 */
package app.camera

import app.map.geo.WindyLatLngBounds as MapBounds

data class CameraInfo(
    val position: LastCameraPosition = LastCameraPosition(),
    val bounds: MapBounds = MapBounds(0f, 0f, 0f, 0f),
)
