/*
 * Closed set of states for a product-details lookup: idle, empty, or loaded.
 */
package b7

import app.billing3.ProductDetails

sealed class DetailsState {

    object Idle : DetailsState()
    object Empty : DetailsState()
    data class Success(val details: List<ProductDetails>) : DetailsState()
}
