/*
 * Builds one start-checkout event from the product, quantity and screen values, then sends it to
 * the chosen destination systems, all inside synchronizedRun.
 */
package analytics2

import app.analytics.AnalyticsProvider
import app.billing3.ProductDetails

suspend fun AnalyticsManager.logStartCheckout(
    productDetails: ProductDetails,
    referredScreen: String,
    quantity: Int,
    screenId: String?,
    vararg destinationSystems: AnalyticsProvider,
) {
    synchronizedRun {
        val event = analyticsMapper.eventOf(
            quantity,
            productDetails,
            referredScreen,
            screenId,
            emptyList()
        )

        // The event is built once, so each selected system gets the same object.
        systems.forEach(*destinationSystems) {
            it.logStartCheckout(event)
        }
    }
}
