package dorvonex

import com.mapbox.mapboxsdk.maps.MapboxMap as t_2
import listeners.MapListener
import mapobjects.MapBinding

class MapListenerPlugin internal constructor(
    map: t_2
) : MapBinding(map) {
    override fun addTo(map: t_2, nativeModule: Any?) {
        // nativeModule must be a t_2.a_2; any other type throws ClassCastException.
        map.addOnCameraIdleListener(nativeModule as t_2.OnCameraIdleListener)
    }

    override fun removeFrom(map: t_2, nativeModule: Any?) {
        val listener = nativeModule as t_2.OnCameraIdleListener?
        // Removing a listener that was never added leaves the list unchanged.
        if (listener != null) map.removeOnCameraIdleListener(listener)
    }

    override fun toNative(pluginModule: Any?): Any = MapListenerAdapter(pluginModule as MapListener)
}
