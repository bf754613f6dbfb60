/*
 * The same three cases as the details state, but holding a products list.
 */
package b7

import app.billing3.ProductDetails

sealed class ProductsState {

    object Idle : ProductsState()
    object Empty : ProductsState()
    data class Success(val products: List<ProductDetails>) : ProductsState()
}
