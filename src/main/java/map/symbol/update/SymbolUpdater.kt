/*
 * Holds the symbol manager, map style and symbol registry that the update actions read, and runs
 * one action against the symbol the registry has for a marker. Visibility states produced by those
 * actions are collected per marker in a shared buffer.
 */
package map.symbol.update

import registry.SingletonComponent as SymbolRegistry
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import de.MapboxMarker
import state.IndexBuffer
import visibility.MarkerVisibility

class SymbolUpdater(
    val symbolManager: SymbolManager,
    style: Style,
    val symbolCache: SymbolRegistry
) {

    val mapStyle = style
    val pendingVisibility = IndexBuffer<MapboxMarker, MarkerVisibility>()

    fun withSymbol(marker: MapboxMarker, block: (Symbol) -> Unit) {
        val symbol = symbolCache.findSymbol(marker)
        // A missing symbol is reported to the registry, and the action is skipped.
        if (symbol == null) {
            symbolCache.onSymbolMissing(marker)
            return
        }

        block.invoke(symbol)
    }
}
