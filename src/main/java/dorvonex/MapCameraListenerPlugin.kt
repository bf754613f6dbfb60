package dorvonex

import com.mapbox.mapboxsdk.maps.MapboxMap as t_2
import listeners.CameraListener
import mapobjects.MapBinding

class MapCameraListenerPlugin internal constructor(
    map: t_2
) : MapBinding(map) {
    override fun addTo(map: t_2, nativeModule: Any?) {
        // nativeModule must be a t_2.c_2; any other type throws ClassCastException here.
        map.addOnCameraMoveListener(nativeModule as t_2.OnCameraMoveListener)
    }

    override fun removeFrom(map: t_2, nativeModule: Any?) {
        val listener = nativeModule as t_2.OnCameraMoveListener?
        // Removing an unregistered or null listener leaves the list unchanged.
        if (listener != null) map.removeOnCameraMoveListener(listener)
    }

    override fun toNative(pluginModule: Any?): Any = CameraListenerAdapter(pluginModule as CameraListener)
}
