/*
 * Owns one Mapbox raster source and layer for a tile provider. The constructor registers the
 * provider with storage, and clear removes the layer, the source and each stored reference to the
 * provider. setEnabled toggles the layer's visibility without removing anything.
 */
package de

import sport.Digestible as MapElement
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.sources.RasterSource
import tiles.TileKey
import holders.Holder as LayerController

/** An internal storage for all Mapbox tile overlay-specific objects. */
class MapboxTileOverlay(
    private val provider: TileKey,
    private val source: RasterSource,
    private val layer: RasterLayer,
    private val layerController: LayerController,
    private val storage: LayerController,
) : MapElement() {

    init {
        storage.addProvider(provider)
    }

    override fun clear() {
        layerController.removeLayer(layer)
        layerController.removeSource(source)

        // The provider is dropped both from the providers collection and from the client
        // interceptor's list, so neither holds it after clear.
        storage.providers.remove(provider)

        storage.clientProvider.interceptor.providers.remove(provider)
    }

    override fun setEnabled(enabled: Boolean) {
        layer.setProperties(PropertyFactory.visibility(if (enabled) Property.VISIBLE else Property.NONE))
    }
}
