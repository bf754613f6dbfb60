/*
 * Records a completed purchase inside the manager's synchronizedRun. It copies the purchased
 * product's fields into a PurchaseData and derives an ordered set of event names from the plan
 * period and trial flag. It then wraps both in a PurchaseBundleBuilder and sends the data and the
 * bundle to the destinations through manager.systems.
 */
package analytics2

import app.analytics.AnalyticsProvider
import n6.PurchaseBundleBuilder
import g6.PurchaseData
import g6.PurchaseData.PurchasePeriod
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
  suspend operator fun invoke() = manager.synchronizedRun {
    val data = PurchaseData(
      transactionId = purchase.name,
      sku = purchase.product.id,
      // Product types (util.ProductTypes): 1 Year, 2 Month, 3 Month3, 4 Month6, 5 Forever.
      period = when (purchase.product.type) {
        // Any type outside 1 to 4, including 5 and unknown values, falls through to FOREVER; for
        // example, type 3 gives THREE_MONTHS.
        2 -> PurchasePeriod.MONTH
        1 -> PurchasePeriod.YEAR
        3 -> PurchasePeriod.THREE_MONTHS
        4 -> PurchasePeriod.SIX_MONTHS
        else -> PurchasePeriod.FOREVER
      },
      currency = purchase.product.priceCurrencyCode,
      price = purchase.product.price,
      priceInUsd = purchase.product.priceUSD,
      productName = purchase.product.name,
      isTrial = !purchase.product.isNoTrial,
      productIds = manager.analyticsMapper.joinProducts(products).orEmpty(),
      referredScreen = referredScreen,
      numberOfLaunches = quantity,
      buyProScreenId = screenId,
    )

    // LinkedHashSet keeps insertion order and drops repeats, so mobile_start_any_plan always comes
    // first and no name is logged twice.
    val eventNames = LinkedHashSet<String>()
      .apply { add("mobile_start_any_plan") }

    // Non-trial periods add mobile_purchase and trial periods add mobile_start_trial, but FOREVER
    // ignores isTrial and always counts as a purchase. For example, a yearly trial yields
    // mobile_start_any_plan, mobile_start_trial and mobile_start_trial_y.
    when (data.period) {
      PurchasePeriod.FOREVER -> {
        eventNames.add("mobile_purchase")
        eventNames.add("mobile_purchase_l")
        eventNames.add("mobile_start_forever")
      }
      PurchasePeriod.YEAR -> {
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
            // The three- and six-month trial names here, mobile_start_m3 and mobile_start_m6, do
            // not follow the trial_y and trial_m pattern of the yearly and monthly cases.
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

    // The builder takes the finished set, so every name has to be added before this line.
    val bundle = PurchaseBundleBuilder(eventNames, data)

    // For each destination, trials go to logStartTrial and paid purchases to logStartNonTrial. Then
    // logPurchase runs, and the bundle of all collected names is logged last.
    manager.systems.forEach(*destinations) {
      // A FOREVER product whose isTrial is true still goes to logStartTrial here, even though its
      // event names above ignore the trial flag.
      when (data.isTrial) {
        true -> it.logStartTrial(data)
        false -> it.logStartNonTrial(data)
      }

      it.logPurchase(data)
      it.logTrafficPurchase(bundle)
    }
  }
}
