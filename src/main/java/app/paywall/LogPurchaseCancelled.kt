/*
 * Logs a cancelled purchase for one product. It reads the entry point, launch count and screen ID
 * from the paywall model on the caller's coroutine. It then runs LogPurchaseCancelledWork on the
 * analytics scope, so invoke returns without waiting for the logging.
 */
package app.paywall

import app.analytics.AnalyticsProvider
import analytics2.LogPurchaseCancelledWork
import app.billing3.ProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wind.hub.ui.paywall.PaywallViewModel

class LogPurchaseCancelled(private val model: PaywallViewModel, newProducts: ProductDetails) {
    private val productType: ProductDetails = newProducts

    suspend operator fun invoke() {
        val analyticsManager = model.analyticsManager
        // If the model has no entry point, this throws before anything is launched.
        val entryPoint = model.entryPoint!!
        val newPurchases = model.launchCount()
        val screenId = model.buyProScreenIdProvider.getScreenID()
        val analyticsProviders = emptyArray<AnalyticsProvider>()
        val analytics = analyticsManager.analytics
        analytics.scope.launch(Dispatchers.IO) {
            LogPurchaseCancelledWork(
                analytics,
                productType,
                entryPoint,
                newPurchases,
                screenId,
                analyticsProviders
            )()
        }
    }
}
