/*
 * Logs an add-to-cart analytics event. The entry point, launch count and screen ID are gathered
 * while the caller is suspended, then AddToCartLambda runs on the tracker's scope with
 * Dispatchers.IO, so the function returns without waiting for the event to be sent.
 */
package app.paywall

import app.billing3.ProductDetails
import analytics2.AddToCartLambda
import app.analytics.AnalyticsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wind.hub.ui.paywall.PaywallViewModel

internal suspend fun PaywallViewModel.logAddToCart(
    productDetails: ProductDetails,
    products: List<ProductDetails>
) {
    val analytics = analyticsManager
    // Throws NullPointerException when entryPoint is null, before anything is launched.
    val referredScreen = entryPoint!!
    // Suspends until the first launch count arrives.
    val launchCount = launchCount()
    val screenID = buyProScreenIdProvider.getScreenID()
    val params = emptyArray<AnalyticsProvider>()
    val tracker = analytics.analytics
    // The event is sent on the tracker's own scope, off the caller's thread
    tracker.scope.launch(Dispatchers.IO) {
        AddToCartLambda(tracker, productDetails, referredScreen, launchCount, products, screenID, params)()
    }
}
