/*
 * Controls one Mapbox symbol, found by id through the updater's symbol cache on each call rather
 * than held directly. The position read and the anchor and z-index edits call onSymbolMissing when
 * no symbol is found and then do nothing more, with position giving MapLatLng.ZERO. Image,
 * visibility and position changes are passed to withSymbol as update objects, while anchor and
 * z-index edit the symbol and call update themselves. The tag lives only in this object.
 */
package de

import sport.Digestible as MapElement
import com.mapbox.mapboxsdk.geometry.LatLng
import map.symbol.update.IconOpacityUpdate
import map.symbol.update.IconPositionUpdate
import map.symbol.update.SetIconImageAction
import map.symbol.update.SymbolUpdater
import me.MarkerAnchor
import me.MarkerOptionsBase
import rk.toIconAnchor
import app.map.geo.WindyLatLng as MapLatLng
import vn.toMapLatLng

/** A wrapper class to interact with Mapbox [Symbol]. */
class MapboxMarker(
    val id: Long,
    private val markerController: SymbolUpdater
) : MarkerOptionsBase() {

    /**
     * Kept here rather than on the symbol, so reading the tag needs no cache lookup and clear can
     * reset it.
     */
    private var markerTag: Any? = null

    override val position: MapLatLng
        get() {
            // If no symbol is mapped, the stale entry is dropped and MapLatLng.ZERO is returned
            // instead of failing.
            val symbol = markerController.symbolCache.findSymbol(this)
            if (symbol == null) {
                markerController.symbolCache.onSymbolMissing(this)
                return MapLatLng.ZERO
            }
            val point = symbol.geometry
            return LatLng(point.latitude(), point.longitude()).toMapLatLng()
        }

    override val tag: Any?
        get() = markerTag

    /**
     * Identity is the id alone, so two wrappers of the same symbol are equal and hash alike.
     */
    override fun equalsImpl(other: Any?): Boolean {
        return other is MapboxMarker && this.id == other.id
    }

    override fun hashCodeImpl(): Int {
        return id.hashCode()
    }

    override fun clear() {
        markerTag = null

        // The lookup runs before onSymbolMissing so the symbol can still be found; onSymbolMissing
        // runs whether or not it was found.
        val symbol = markerController.symbolCache.findSymbol(this)
        markerController.symbolCache.onSymbolMissing(this)
        if (symbol != null) {
            val symbolManager = markerController.symbolManager
            // Removing the entry from annotations does not redraw on its own; updateSource pushes
            // the changed annotation set to the map.
            symbolManager.annotations.remove(symbol.id)
            symbolManager.updateSource()
        }
    }

    override fun setAnchor(anchor: MarkerAnchor) {
        val symbol = markerController.symbolCache.findSymbol(this)
        if (symbol == null) {
            markerController.symbolCache.onSymbolMissing(this)
        } else {
            symbol.iconAnchor = toIconAnchor(anchor)
            markerController.symbolManager.update(symbol)
        }
    }

    override fun setImage(bitmapDescriptor: MapElement) {
        markerController.withSymbol(this, SetIconImageAction(markerController, bitmapDescriptor))
    }

    override fun setVisible(visible: Boolean) {
        // The pending visibility entry for this marker, which may be null, is read now and handed
        // to the update.
        val state = markerController.pendingVisibility.map[this]
        markerController.withSymbol(this, IconOpacityUpdate(state, visible, markerController, this))
    }

    override fun setPosition(position: MapLatLng) {
        markerController.withSymbol(this, IconPositionUpdate(position, markerController))
    }

    override fun setTag(tag: Any) {
        this.markerTag = tag
    }

    override fun setZIndex(zIndex: Float) {
        val symbol = markerController.symbolCache.findSymbol(this)
        if (symbol == null) {
            markerController.symbolCache.onSymbolMissing(this)
        } else {
            // The sort key is zIndex times 100, e.g. 0.5 gives 50.0. updatePriority then
            // applies it.
            symbol.symbolSortKey = zIndex * 100.0f

            markerController.symbolManager.update(symbol)
        }
    }
}
