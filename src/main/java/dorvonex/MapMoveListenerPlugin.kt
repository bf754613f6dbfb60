package dorvonex

import com.mapbox.mapboxsdk.maps.t_2
import dispatch.Dispatcher
import listeners.MoveListener
import mapobjects.MapBinding
import mapmoves.MapMoveListener
import mapmoves.MapMoveListenerRegistry

/**
 * Move listeners live in the host registry, not on the map object.
 */
class MapMoveListenerPlugin internal constructor(
    map: t_2,
    val host: MapMoveListenerRegistry,
    val dispatcher: Dispatcher
) : MapBinding(map) {
    override fun addTo(map: t_2, nativeModule: Any?) {
        host.listeners.add(nativeModule as MapMoveListener)
    }

    override fun removeFrom(map: t_2, nativeModule: Any?) {
        host.listeners.remove(nativeModule as MapMoveListener?)
    }

    /**
     * The adapter receives this plugin, so it can use host and dispatcher.
     */
    override fun toNative(pluginModule: Any?): Any = MoveListenerAdapter(this, pluginModule as MoveListener)
}
