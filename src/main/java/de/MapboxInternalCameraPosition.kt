/*
 * Adapts a Mapbox camera position to the app's placement interface, converting the target to the
 * app's coordinate type and the double zoom to Float on each read. Equality and hash come from the
 * wrapped position, so two wrappers of equal positions compare equal.
 */
package de

import com.mapbox.mapboxsdk.camera.CameraPosition
import me.OverlayPlacement as CameraPositionHolder
import app.map.geo.WindyLatLng as MapLatLng
import vn.toMapLatLng

/**
 * Wraps Mapbox [CameraPosition] to [CameraPositionHolder].
 */
class MapboxInternalCameraPosition(private val cameraPosition: CameraPosition) : CameraPositionHolder {
    override val position: MapLatLng
        get() {
            val target = cameraPosition.target

            return target.toMapLatLng()
        }

    override val zoom: Float
        get() {
            return cameraPosition.zoom.toFloat()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check rather than an is check, so a subclass instance never compares
        // equal.
        if (other?.javaClass != MapboxInternalCameraPosition::class.java) return false

        other as MapboxInternalCameraPosition

        if (cameraPosition != other.cameraPosition) return false

        return true
    }

    override fun hashCode(): Int {
        return cameraPosition.hashCode()
    }
}
