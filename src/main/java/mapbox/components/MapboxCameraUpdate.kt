/*
 * Wraps a Mapbox CameraUpdate so it can travel through the CameraUpdateData type; two wrappers are
 * equal exactly when their wrapped updates are equal, and they hash the same way.
 */
package mapbox.components

import camera.CameraUpdateData
import com.mapbox.mapboxsdk.camera.CameraUpdate

class MapboxCameraUpdate(val cameraUpdate: CameraUpdate) : CameraUpdateData {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapboxCameraUpdate

        if (cameraUpdate != other.cameraUpdate) return false

        return true
    }

    override fun hashCode(): Int {
        return cameraUpdate.hashCode()
    }
}
