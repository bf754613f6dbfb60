/*
 * Waits for the product list for the model's product IDs to leave the loading state. If that wait
 * fails, it stops the in-progress indicator and records an error.
 */
package app.paywall

import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import b7.ProductsState
import app.util.CoroutineUtils
import wind.hub.ui.paywall.PaywallViewModel
import wind.hub.ui.paywall.PurchaseState

class WaitForProductResult(protected val model: PaywallViewModel) {
    suspend operator fun invoke() {
        // Waits up to 7.5 seconds for the products to leave the loading state
        val productResult = runCatching {
            CoroutineUtils.withTimeout(7500L) {
                // The first non-loading state is discarded, and on success the UI state is left
                // untouched.
                model.billingManager.observeProducts(model.productIds)
                    .filterNot { it is ProductsState.Loading }
                    .first()
            }
        }
        if (productResult.isFailure) {
            val uiState = model.uiState.value
            model.stateLazy.value.value = uiState
                .copy(inProgress = false, error = PurchaseState.Completed)
        }
    }
}
