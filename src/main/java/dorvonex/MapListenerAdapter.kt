package dorvonex

import com.mapbox.mapboxsdk.maps.MapboxMap
import listeners.MapListener

/**
 * Passes the Mapbox camera-idle event on to a MapListener.
 */
class MapListenerAdapter(private val listener: MapListener) : MapboxMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        listener.onCameraIdle()
    }
}
