package dorvonex

import com.mapbox.mapboxsdk.maps.MapboxMap
import listeners.CameraListener

/**
 * Passes Mapbox camera moves on to a CameraListener.
 */
class CameraListenerAdapter(private val listener: CameraListener) : MapboxMap.OnCameraMoveListener {
    override fun onCameraMove() {
        listener.onCameraMove()
    }
}
