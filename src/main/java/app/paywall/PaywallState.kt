package app.paywall

import base.UiState
import app.billing3.ProductDetails
import wind.hub.ui.paywall.PurchaseState

/**
 * Null products is distinct from an empty list; logPurchase reads null as empty.
 */
internal data class State(
    val products: List<ProductDetails>? = null,
    val selected: ProductDetails? = null,
    val progress: Boolean = false,
    val error: PurchaseState? = null
) : UiState
