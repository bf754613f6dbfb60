/*
 * Builds one add-to-cart event from the cart details, then passes a sender for it to
 * manager.systems.forEach, with handlers spread ahead of the block.
 */
package analytics2

import app.billing3.ProductDetails
import g6.AnalyticsEvent
import app.analytics.AnalyticsProvider

public class AddToCartBatchLambda(
    private val manager: AnalyticsManager,
    private val item: ProductDetails,
    private val title: String?,
    private val quantity: Int,
    private val items: List<ProductDetails>,
    private val listName: String?,
    private val handlers: Array<AnalyticsProvider>
) {
    public suspend operator fun invoke() {
        // The event is built once, before forEach, so every send uses this one event object.
        val event: AnalyticsEvent =
            manager.analyticsMapper.eventOf(quantity, item, title, listName, items)
        val systems = manager.systems
        systems.forEach(*handlers, block = AddToCartSendLambda(event)::invoke)
    }
}
