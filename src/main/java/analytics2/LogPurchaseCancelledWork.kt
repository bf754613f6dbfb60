package analytics2

import app.analytics.AnalyticsMapper
import app.analytics.AnalyticsProvider
import app.billing3.ProductDetails
import yo.s_2

internal class LogPurchaseCancelledWork(
  private val manager: AnalyticsManager,
  private val product: ProductDetails,
  private val referredScreen: String,
  private val quantity: Int,
  private val screenId: String?,
  private val destinations: Array<out AnalyticsProvider>,
) {
  suspend fun run() = manager.synchronizedRun {
    val primaryData = AnalyticsMapper.eventOf(
      quantity = quantity,
      productDetails = product,
      referredScreen = referredScreen,
      transactionId = screenId,
      s_2.w,
    )

    // Here screenId may be null and is passed through as transactionId. Destinations receive only
    // fetchRecent.
    manager.dispatcher.dispatch(*destinations) {
      it.fetchRecent(primaryData)
    }
  }
}
