/*
 * Three kinds of camera request: a target position, a position with zoom, or zoom alone.
 */
package ixnovo

import app.map.geo.WindyLatLng

sealed class CameraChange {
    data class LatLng(val latLng: WindyLatLng) : CameraChange()
    data class LatLngZoom(val latLng: WindyLatLng, val zoom: Float) : CameraChange()
    data class ZoomTo(val zoom: Float) : CameraChange()
}
