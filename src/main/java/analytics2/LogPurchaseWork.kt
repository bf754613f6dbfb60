package analytics2

import animation2.PeriodType
import app.analytics.AnalyticsMapper
import app.analytics.AnalyticsProvider
import n6.PurchaseBundleBuilder
import app.analytics.PurchaseData
import app.analytics.PurchasePeriod
import app.billing3.ProductDetails
import app.map.layer.TileLayerKey

internal class LogPurchaseWork(
  private val manager: AnalyticsManager,
  private val purchase: TileLayerKey,
  private val referredScreen: String,
  private val quantity: Int,
  private val products: List<ProductDetails>,
  private val screenId: String,
  private val destinations: Array<out AnalyticsProvider>,
) {
  suspend fun run() = manager.synchronizedRun {
    val data = PurchaseData(
      purchaseStatusId = purchase.statusId,
      productId = purchase.product.id,
      period = when (purchase.product.productType) {
        PeriodType.MONTHLY -> PurchasePeriod.MONTH
        PeriodType.YEARLY -> PurchasePeriod.YEAR
        PeriodType.THREE_MONTHS -> PurchasePeriod.THREE_MONTHS
        PeriodType.SIX_MONTHS -> PurchasePeriod.SIX_MONTHS
        PeriodType.LIFETIME -> PurchasePeriod.FOREVER
      },
      currencyCode = purchase.product.priceCurrencyCode,
      priceText = purchase.product.priceText,
      priceUsd = purchase.product.priceUsd,
      productName = purchase.product.name,
      isTrial = !purchase.product.isNoTrial,
      productIds = AnalyticsMapper.joinProducts(products),
      referredScreen = referredScreen,
      quantity = quantity,
      transactionId = screenId,
    )

    // The set keeps insertion order and drops duplicates, and mobile_start_any_plan is always
    // first. For example, a yearly trial yields mobile_start_any_plan, mobile_start_trial,
    // mobile_start_trial_y.
    val eventNames = LinkedHashSet<String>()
      .apply { add("mobile_start_any_plan") }

    when (data.period) {
      // Lifetime ignores isTrial and always counts as a purchase.
      PurchasePeriod.FOREVER -> {
        eventNames.add("mobile_purchase")
        eventNames.add("mobile_purchase_l")
        eventNames.add("mobile_start_forever")
      }
      PurchasePeriod.YEAR -> {
        // Each term period adds mobile_start_trial for trials or mobile_purchase otherwise, plus
        // one period-specific name.
        when (data.isTrial) {
          true -> {
            eventNames.add("mobile_start_trial")
            eventNames.add("mobile_start_trial_y")
          }
          false -> {
            eventNames.add("mobile_purchase")
            eventNames.add("mobile_start_non_trial_y")
          }
        }
      }
      PurchasePeriod.MONTH -> {
        when (data.isTrial) {
          true -> {
            eventNames.add("mobile_start_trial")
            eventNames.add("mobile_start_trial_m")
          }
          false -> {
            eventNames.add("mobile_purchase")
            eventNames.add("mobile_start_non_trial_m")
          }
        }
      }
      PurchasePeriod.THREE_MONTHS -> {
        when (data.isTrial) {
          true -> {
            eventNames.add("mobile_start_trial")
            eventNames.add("mobile_start_m3")
          }
          false -> {
            eventNames.add("mobile_purchase")
            eventNames.add("mobile_start_non_trial_m3")
          }
        }
      }
      PurchasePeriod.SIX_MONTHS -> {
        when (data.isTrial) {
          true -> {
            eventNames.add("mobile_start_trial")
            eventNames.add("mobile_start_m6")
          }
          false -> {
            eventNames.add("mobile_purchase")
            eventNames.add("mobile_start_non_trial_m6")
          }
        }
      }
    }

    val bundle = PurchaseBundleBuilder(eventNames, data)

    // For each destination, trials go to fetchDetails and paid purchases to fetchSummary. Then
    // fetchByParams runs, and the bundle of all collected names is submitted last.
    manager.dispatcher.dispatch(*destinations) {
      when (data.isTrial) {
        true -> it.fetchDetails(data)
        false -> it.fetchSummary(data)
      }

      it.fetchByParams(data)
      it.submit(bundle)
    }
  }
}
