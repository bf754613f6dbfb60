/*
 * Entry point for an add-to-cart report. It packs its arguments into an AddToCartBatchLambda and
 * runs that batch's invoke through manager.synchronizedRun instead of calling it directly.
 */
package analytics2

import app.billing3.ProductDetails
import app.analytics.AnalyticsProvider

public class AddToCartLambda(
    private val manager: AnalyticsManager,
    private val item: ProductDetails,
    private val title: String?,
    private val quantity: Int,
    private val items: List<ProductDetails>,
    private val listName: String?,
    private val handlers: Array<AnalyticsProvider>,
) {
    /**
     * Suspends for as long as synchronizedRun does.
     */
    public suspend operator fun invoke() {
        manager.synchronizedRun(
            AddToCartBatchLambda(
                manager, item,
                title, quantity,
                items,
                listName, handlers
            )::invoke
        )
    }
}
