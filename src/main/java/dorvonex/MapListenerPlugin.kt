/*
 * Bridges a MapListener to the map's camera-idle events: toNative wraps it in a
 * MapListenerAdapter, addTo registers the wrapper, and removeFrom unregisters it, doing nothing
 * when given null.
 */
package dorvonex

import com.mapbox.mapboxsdk.maps.MapboxMap
import listeners.MapListener
import mapobjects.MapBinding

class MapListenerPlugin internal constructor(
    map: MapboxMap
) : MapBinding(map) {
    override fun addTo(map: MapboxMap, nativeModule: Any?) {
        // nativeModule must be a MapboxMap.a_2; any other type throws ClassCastException.
        map.addOnCameraIdleListener(nativeModule as MapboxMap.OnCameraIdleListener)
    }

    override fun removeFrom(map: MapboxMap, nativeModule: Any?) {
        val listener = nativeModule as MapboxMap.OnCameraIdleListener?
        if (listener != null) map.removeOnCameraIdleListener(listener)
    }

    override fun toNative(pluginModule: Any?): Any = MapListenerAdapter(pluginModule as MapListener)
}
