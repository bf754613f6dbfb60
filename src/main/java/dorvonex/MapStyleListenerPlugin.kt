package dorvonex

import com.mapbox.mapboxsdk.maps.MapboxMap as t_2
import listeners.StyleListener
import mapobjects.MapBinding

class MapStyleListenerPlugin internal constructor(
    map: t_2
) : MapBinding(map) {
    override fun addTo(map: t_2, nativeModule: Any?) {
        // nativeModule must be a t_2.j_2; map.f must be an s_2.c_2.
        val listener = nativeModule as t_2.OnMapClickListener
        map.addOnMapClickListener(listener)
    }

    override fun removeFrom(map: t_2, nativeModule: Any?) {
        // A null or unregistered listener leaves the set unchanged.
        val listener = nativeModule as t_2.OnMapClickListener?
        if (listener != null) map.removeOnMapClickListener(listener)
    }

    override fun toNative(pluginModule: Any?): Any = StyleListenerAdapter(pluginModule as StyleListener)
}
