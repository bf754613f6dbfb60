/*
 * Sets a symbol's icon from a cached bitmap descriptor. If the owner's map style does not yet hold
 * the bitmap, it is added under the descriptor's key, and then the updated symbol is pushed.
 */
package map.symbol.update

import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import de.CachedBitmapDescriptor
import sport.Digestible

class SetIconImageAction(
    private val owner: SymbolUpdater,
    private val descriptor: Digestible?
) : (Symbol) -> Unit {

    override fun invoke(symbol: Symbol) {
        val style = owner.mapStyle
        // The descriptor must be a non-null CachedBitmapDescriptor; null or any other type makes
        // this cast throw.
        val bitmapDescriptor = descriptor as CachedBitmapDescriptor

        // Register the bitmap with the style only once per key
        if (style.getImage(bitmapDescriptor.key) == null) {
            style.addImage(bitmapDescriptor.key, bitmapDescriptor.bitmap, false)
        }

        symbol.iconImage = bitmapDescriptor.key

        owner.symbolManager.update(symbol)
    }
}
