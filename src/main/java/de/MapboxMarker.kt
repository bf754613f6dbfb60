package de

import sport.MapElement
import com.mapbox.mapboxsdk.geometry.LatLng
import map.symbol.update.IconOpacityUpdate
import map.symbol.update.IconPositionUpdate
import map.symbol.update.SetIconImageAction
import map.symbol.update.SymbolUpdater
import me.MarkerAnchor
import me.MarkerOptionsBase
import rk.toIconAnchor
import app.map.geo.MapLatLng
import vn.toMapLatLng

/** A wrapper class to interact with Mapbox [Symbol]. */
class MapboxMarker(
    private val id: Long,
    private val markerController: SymbolUpdater
) : MarkerOptionsBase() {

    /**
     * The tag lives on this wrapper, not on the symbol, and clear() resets it.
     */
    private var markerTag: Any? = null

    override val position: MapLatLng
        get() {
            // If no symbol is mapped, the stale entry is dropped and MapLatLng.DEFAULT is returned
            // instead of failing.
            val symbol = markerController.symbols.get(this)
            if (symbol == null) {
                markerController.symbols.remove(this)
                return MapLatLng.DEFAULT
            }
            val point = symbol.geometry
            return LatLng(point.latitude(), point.longitude()).toMapLatLng()
        }

    override val tag: Any?
        get() = markerTag

    /**
     * Equality and hash use only id, so tag and controller are ignored.
     */
    override fun equalsImpl(other: Any?): Boolean {
        return other is MapboxMarker && this.id == other.id
    }

    override fun hashCodeImpl(): Int {
        return id.hashCode()
    }

    override fun clear() {
        markerTag = null

        // The mapping is removed even when no symbol exists. The annotation is deleted and the
        // source refreshed only when one does.
        val symbol = markerController.symbols.get(this)
        markerController.symbols.remove(this)
        if (symbol != null) {
            val symbolManager = markerController.symbolManager
            symbolManager.annotations.remove(symbol.id)
            symbolManager.updateSource()
        }
    }

    override fun setAnchor(anchor: MarkerAnchor) {
        val symbol = markerController.symbols.get(this)
        // A missing symbol makes this a no-op apart from dropping the stale entry.
        if (symbol == null) {
            markerController.symbols.remove(this)
        } else {
            symbol.jsonObject.addProperty("icon-anchor", toIconAnchor(anchor))
        }
    }

    override fun setImage(bitmapDescriptor: MapElement) {
        markerController.withSymbol(this, SetIconImageAction(markerController, bitmapDescriptor))
    }

    override fun setVisible(visible: Boolean) {
        // The pending visibility state is read now and handed to the update.
        val state = markerController.pendingVisibility.states[this]
        markerController.withSymbol(this, IconOpacityUpdate(state, visible, markerController, this))
    }

    override fun setPosition(position: MapLatLng) {
        markerController.withSymbol(this, IconPositionUpdate(position, markerController))
    }

    override fun setTag(tag: Any) {
        this.markerTag = tag
    }

    override fun setTransparency(transparency: Float) {
        val symbol = markerController.symbols.get(this)
        if (symbol == null) {
            markerController.symbols.remove(this)
        } else {
            // The sort key is transparency times 100, e.g. 0.5 gives 50.0. updatePriority then
            // applies it.
            symbol.jsonObject.addProperty("symbol-sort-key", transparency * 100.0f)

            markerController.symbolManager.updatePriority(symbol)
        }
    }
}
