/*
 * A TileLayerKey whose key is always TileSourceNames.RASTER. The constructor passes id on as name,
 * displayName as source and subscriptionRequired as enabled.
 */
package tiles3

import app.billing3.ProductDetails
import app.map.layer.TileLayerKey

class RasterTileSource(
    productDetails: ProductDetails,
    id: String,
    displayName: String,
    subscriptionRequired: Boolean
) : TileLayerKey(
    product = productDetails,
    name = id,
    source = displayName,
    enabled = subscriptionRequired
) {
    override fun key(): String {
        return TileSourceNames.RASTER
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RasterTileSource) return false
        // Equal only to another RasterTileSource that the superclass also considers equal.
        if (!super.equals(other)) return false
        return true
    }
}
