package dorvonex

import com.mapbox.mapboxsdk.maps.t_2
import listeners.MapListener
import mapobjects.MapBinding

class MapListenerPlugin internal constructor(
    map: t_2
) : MapBinding(map) {
    override fun addTo(map: t_2, nativeModule: Any?) {
        // nativeModule must be a t_2.a_2; any other type throws ClassCastException.
        map.e.g.add(nativeModule as t_2.a_2)
    }

    override fun removeFrom(map: t_2, nativeModule: Any?) {
        val listener = nativeModule as t_2.a_2?
        val listeners = map.e.g
        // Removing a listener that was never added leaves the list unchanged.
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    override fun toNative(pluginModule: Any?): Any = MapListenerAdapter(pluginModule as MapListener)
}
