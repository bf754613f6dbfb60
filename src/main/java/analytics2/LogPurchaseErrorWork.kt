package analytics2

import app.analytics.AnalyticsMapper
import app.analytics.AnalyticsProvider
import app.billing3.ProductDetails
import yo.s_2

internal class LogPurchaseErrorWork(
  private val manager: AnalyticsManager,
  private val product: ProductDetails,
  private val referredScreen: String,
  private val quantity: Int,
  private val screenId: String,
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

    // This builds the same event shape as the cancelled path, but screenId is non-null and each
    // destination receives only fetchNearby.
    manager.dispatcher.dispatch(*destinations) {
      it.fetchNearby(primaryData)
    }
  }
}
