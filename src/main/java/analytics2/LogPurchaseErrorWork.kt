package analytics2

import app.analytics.AnalyticsProvider
import app.billing3.ProductDetails

internal class LogPurchaseErrorWork(
  private val manager: AnalyticsManager,
  private val product: ProductDetails,
  private val referredScreen: String,
  private val quantity: Int,
  private val screenId: String,
  private val destinations: Array<out AnalyticsProvider>,
) {
  suspend operator fun invoke() = manager.synchronizedRun {
    val primaryData = manager.analyticsMapper.eventOf(
      quantity = quantity,
      productDetails = product,
      referredScreen = referredScreen,
      transactionId = screenId,
      emptyList(),
    )

    // This builds the same event shape as the cancelled path, but screenId is non-null and each
    // destination receives only logPurchaseError.
    manager.systems.forEach(*destinations) {
      it.logPurchaseError(primaryData)
    }
  }
}
