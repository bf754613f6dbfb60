/*
 * Records a failed purchase. It gathers the entry point, launch count and screen ID from the
 * paywall model. It then launches LogPurchaseErrorWork on the analytics scope's IO dispatcher with
 * the product details and an empty provider array, and does not await it.
 */
package app.paywall

import app.analytics.AnalyticsProvider
import analytics2.LogPurchaseErrorWork
import app.billing3.ProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wind.hub.ui.paywall.PaywallViewModel

class LogPurchaseError(private val model: PaywallViewModel, errorDetails: ProductDetails) {
    private val productDetails: ProductDetails = errorDetails

    suspend operator fun invoke() {
        val analyticsManager = model.analyticsManager
        val entryPoint = model.entryPoint!!
        val metadata = model.launchCount()
        val screenId = model.buyProScreenIdProvider.getScreenID()
        val analytics = analyticsManager.analytics
        // The values read above are captured before the launch, so later model changes do not
        // alter this event.
        analytics.scope.launch(Dispatchers.IO) {
            LogPurchaseErrorWork(
                analytics,
                productDetails,
                entryPoint,
                metadata,
                screenId,
                emptyArray<AnalyticsProvider>()
            )()
        }
    }
}
