/*
 * toNative wraps a StyleListener in a StyleListenerAdapter, which addTo registers as a map click
 * listener. removeFrom unregisters it and does nothing when passed null, while addTo throws on
 * null.
 */
package dorvonex

import com.mapbox.mapboxsdk.maps.MapboxMap
import listeners.StyleListener
import mapobjects.MapBinding

class MapStyleListenerPlugin internal constructor(
    map: MapboxMap
) : MapBinding(map) {
    override fun addTo(map: MapboxMap, nativeModule: Any?) {
        // nativeModule must be a MapboxMap.j_2; map.f must be an s_2.c_2.
        val listener = nativeModule as MapboxMap.OnMapClickListener
        map.addOnMapClickListener(listener)
    }

    override fun removeFrom(map: MapboxMap, nativeModule: Any?) {
        val listener = nativeModule as MapboxMap.OnMapClickListener?
        if (listener != null) map.removeOnMapClickListener(listener)
    }

    override fun toNative(pluginModule: Any?): Any = StyleListenerAdapter(pluginModule as StyleListener)
}
