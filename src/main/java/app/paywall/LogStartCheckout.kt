/*
 * Reports that checkout started for one product. It reads model context on the caller's side, then
 * calls the analytics logStartCheckout extension in a coroutine launched on the analytics scope.
 */
package app.paywall

import app.analytics.AnalyticsProvider
import analytics2.logStartCheckout
import app.billing3.ProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wind.hub.ui.paywall.PaywallViewModel

class LogStartCheckout(private val model: PaywallViewModel, newProducts: ProductDetails) {
    private val productDetails: ProductDetails = newProducts

    suspend operator fun invoke() {
        val analyticsManager = model.analyticsManager
        // A null entry point throws here, so nothing is logged.
        val entryPoint = model.entryPoint!!
        val metadata = model.launchCount()
        val screenId = model.buyProScreenIdProvider.getScreenID()
        val analyticsProviders = emptyArray<AnalyticsProvider>()
        val analytics = analyticsManager.analytics
        analytics.scope.launch(Dispatchers.IO) {
            // Spreading the empty array passes no providers as the vararg argument.
            analytics.logStartCheckout(
                productDetails,
                entryPoint,
                metadata,
                screenId,
                *analyticsProviders
            )
        }
    }
}
