/*
 * Bridges a CameraListener to the map's camera-move events: toNative wraps it in a
 * CameraListenerAdapter and addTo registers that wrapper. Pass that same object to removeFrom,
 * which skips null, while addTo throws on null.
 */
package dorvonex

import com.mapbox.mapboxsdk.maps.MapboxMap
import listeners.CameraListener
import mapobjects.MapBinding

class MapCameraListenerPlugin internal constructor(
    map: MapboxMap
) : MapBinding(map) {
    override fun addTo(map: MapboxMap, nativeModule: Any?) {
        // nativeModule must be a MapboxMap.c_2; any other type throws ClassCastException here.
        map.addOnCameraMoveListener(nativeModule as MapboxMap.OnCameraMoveListener)
    }

    override fun removeFrom(map: MapboxMap, nativeModule: Any?) {
        val listener = nativeModule as MapboxMap.OnCameraMoveListener?
        if (listener != null) map.removeOnCameraMoveListener(listener)
    }

    override fun toNative(pluginModule: Any?): Any = CameraListenerAdapter(pluginModule as CameraListener)
}
