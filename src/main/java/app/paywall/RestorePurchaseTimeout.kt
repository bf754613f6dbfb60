/*
 * Waits for the billing source to report a restored purchase, then ends the paywall's in-progress
 * state. An error is set only when the wait does not complete.
 */
package app.paywall

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import purchase.PurchaseResult
import app.util.CoroutineUtils
import wind.hub.ui.paywall.PaywallViewModel
import wind.hub.ui.paywall.PurchaseState

class RestorePurchaseTimeout(protected val model: PaywallViewModel) {
    suspend operator fun invoke() {
        // Waits up to 5 seconds for the billing source to report a restored purchase
        val purchaseStateAwaiter = runCatching {
            CoroutineUtils.withTimeout(5000L) {
                model.billingManager.source.flow
                    .filter { it is PurchaseResult.Restored }
                    .first()
            }
        }
        if (purchaseStateAwaiter.isFailure) {
            val uiState = model.uiState.value
            model.stateLazy.value.value = uiState
                .copy(inProgress = false, error = PurchaseState.Pending)
        }
        // Exactly one of the two branches runs. On success only the progress flag is cleared, and
        // any existing error is kept.
        if (purchaseStateAwaiter.isSuccess) {
            val uiState = model.uiState.value
            model.stateLazy.value.value = uiState.copy(inProgress = false)
        }
    }
}
