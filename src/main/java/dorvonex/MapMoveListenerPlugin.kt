/*
 * Bridges a MoveListener to symbol drag events: toNative builds a MoveListenerAdapter that also
 * receives this plugin, so the adapter can use its public host and dispatcher. addTo and
 * removeFrom ignore their map argument and register or unregister the wrapper on host; a null
 * removal is skipped.
 */
package dorvonex

import com.mapbox.mapboxsdk.maps.MapboxMap
import registry.SingletonComponent as Dispatcher
import listeners.MoveListener
import mapobjects.MapBinding
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolDragListener as MapMoveListener
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager as MapMoveListenerRegistry

class MapMoveListenerPlugin internal constructor(
    map: MapboxMap,
    val host: MapMoveListenerRegistry,
    val dispatcher: Dispatcher
) : MapBinding(map) {
    override fun addTo(map: MapboxMap, nativeModule: Any?) {
        host.addDragListener(nativeModule as MapMoveListener)
    }

    override fun removeFrom(map: MapboxMap, nativeModule: Any?) {
        (nativeModule as MapMoveListener?)?.let(host::removeDragListener)
    }

    override fun toNative(pluginModule: Any?): Any = MoveListenerAdapter(this, pluginModule as MoveListener)
}
