/*
 * Map layer that shows a tile provider's output. refreshTileOverlay replaces any existing overlay
 * with one built on the map's internal source, and visibility changes enable or disable that
 * overlay. Refreshing does nothing until mapView is set.
 */
package fenroro

import mapobjects.MapLayer

import ixnovo.MapController

import model.WindyTileOverlay as TileOverlay
import model.WindyTileOverlayOptions as TileOverlayOptions
import model.WindyTileProviderAdapter as TileProviderAdapter

import me.TileSourceConfig

class FenroRoController constructor(
	zIndex: Float
) : MapLayer(zIndex, 6) {

	var tileProvider: AbstractTileProvider? = null
	var tileOverlay: TileOverlay? = null
	var mapView: MapController? = null

	override fun onVisibilityChanged(visible: Boolean) {
		tileOverlay?.internal?.setEnabled(visible)
	}

	fun refreshTileOverlay() {
		val mapView = mapView ?: return
		val prov = tileProvider
		if (prov != null) {
			tileOverlay?.internal?.clear()
			tileOverlay = null
			// The new overlay takes the layer's current z-index and visibility.
			val options = TileOverlayOptions(prov, zIndex, isVisible)
			val adapter = TileProviderAdapter(options)
			val source = mapView.internalMap.createSource(TileSourceConfig(adapter, zIndex, isVisible))
			tileOverlay = TileOverlay(source)
		} else {
			tileOverlay?.internal?.clear()
			tileOverlay = null
		}
	}
}
