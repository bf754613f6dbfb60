/*
 * Holds the paywall view state: the loaded products, the selected product, a progress flag and any
 * purchase error.
 */
package app.paywall

import app.windy.startup.ViewState
import app.billing3.ProductDetails
import wind.hub.ui.paywall.PurchaseState

data class State(
    val products: List<ProductDetails>? = null,
    val selectedProduct: ProductDetails? = null,
    val inProgress: Boolean = false,
    val error: PurchaseState? = null
) : ViewState
