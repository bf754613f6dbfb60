/*
 * Shows or hides one marker's symbol through its icon opacity. Hiding sets opacity 0 and records
 * the opacity to bring back later; showing restores that recorded value. The symbol manager is
 * called only when the opacity actually changes, but the resulting state is stored in the owner's
 * pending visibility buffer for the marker on every call.
 */
package map.symbol.update

import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import de.MapboxMarker
import visibility.MarkerVisibility

class IconOpacityUpdate(
    private val previousVisibility: MarkerVisibility?,
    private val visible: Boolean,
    private val owner: SymbolUpdater,
    private val marker: MapboxMarker
) : (Symbol) -> Unit {

    override fun invoke(symbol: Symbol) {
        // Showing from Visible or from no known state sets full opacity, even if the icon was
        // partly transparent.
        var newOpacity = 1f
        // A hidden state remembers the opacity to restore once the marker is shown again
        val visibility = when (previousVisibility) {

            is MarkerVisibility.Visible -> {
                if (visible) {
                    MarkerVisibility.Visible
                } else {
                    newOpacity = 0f
                    // The current opacity is kept so that a later show can restore it, for example
                    // Hidden(0.6).
                    MarkerVisibility.Hidden(symbol.iconOpacity.toFloat())
                }
            }

            is MarkerVisibility.Hidden -> {
                if (visible) {
                    newOpacity = previousVisibility.opacity
                    MarkerVisibility.Visible
                } else {
                    newOpacity = 0f
                    // Staying hidden keeps the opacity recorded earlier rather than the current 0,
                    // so Hidden(0.6) stays Hidden(0.6).
                    MarkerVisibility.Hidden(previousVisibility.opacity)
                }
            }

            null -> {
                if (visible) {
                    MarkerVisibility.Visible
                } else {
                    newOpacity = 0f
                    MarkerVisibility.Hidden(symbol.iconOpacity.toFloat())
                }
            }
        }

        if (symbol.iconOpacity != newOpacity) {
            symbol.iconOpacity = newOpacity
            owner.symbolManager.update(symbol)
        }
        owner.pendingVisibility.map[marker] = visibility
    }
}
