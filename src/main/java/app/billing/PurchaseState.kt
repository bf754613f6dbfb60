/*
 * Models the outcome of a purchase: idle, success carrying a tile layer key, or error or
 * cancellation carrying optional product details.
 */
package app.billing

import app.billing3.ProductDetails
import app.map.layer.TileLayerKey

sealed class PurchaseState {
    object Idle : PurchaseState()
    data class Success(val details: TileLayerKey) : PurchaseState()
    data class Error(val productDetails: ProductDetails?) : PurchaseState()
    data class Cancelled(val productDetails: ProductDetails?) : PurchaseState()
}
