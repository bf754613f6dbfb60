/*
 * Logs a cancelled purchase by mapping the product, referring screen and quantity into one event
 * inside the manager's synchronizedRun. It then passes that event to the destinations handed to
 * manager.systems.forEach.
 */
package analytics2

import app.analytics.AnalyticsProvider
import app.billing3.ProductDetails

internal class LogPurchaseCancelledWork(
  private val manager: AnalyticsManager,
  private val product: ProductDetails,
  private val referredScreen: String,
  private val quantity: Int,
  private val screenId: String?,
  private val destinations: Array<out AnalyticsProvider>,
) {
  suspend operator fun invoke() = manager.synchronizedRun {
    // The event is built once, with an empty trailing list, and the same object is shared by every
    // destination call.
    val primaryData = manager.analyticsMapper.eventOf(
      quantity = quantity,
      productDetails = product,
      referredScreen = referredScreen,
      transactionId = screenId,
      emptyList(),
    )

    // Here screenId may be null and is passed through as transactionId. Destinations receive only
    // logPurchaseCancelled.
    manager.systems.forEach(*destinations) {
      it.logPurchaseCancelled(primaryData)
    }
  }
}
