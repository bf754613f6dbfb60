package dorvonex

import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolDragListener
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import listeners.MoveListener

/**
 * Passes symbol drags on to a MoveListener as the dragged marker; drags of symbols that are no
 * marker of this map are ignored.
 */
class MoveListenerAdapter(
    private val plugin: MapMoveListenerPlugin,
    private val listener: MoveListener
) : OnSymbolDragListener {
    override fun onAnnotationDragStarted(symbol: Symbol) {
        plugin.dispatcher.markerObjects[symbol.id]?.let(listener::onMoveStarted)
    }

    override fun onAnnotationDrag(symbol: Symbol) {
        plugin.dispatcher.markerObjects[symbol.id]?.let(listener::onMove)
    }

    override fun onAnnotationDragFinished(symbol: Symbol) {
        plugin.dispatcher.markerObjects[symbol.id]?.let(listener::onMoveFinished)
    }
}
