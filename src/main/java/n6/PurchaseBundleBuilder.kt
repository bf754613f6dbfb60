/*
 * Flattens one PurchaseData into an Android Bundle of analytics parameters, with the price keys
 * chosen per analytics provider.
 */
package n6

import android.os.Bundle
import app.analytics.AnalyticsProvider
import g6.PurchaseData

class PurchaseBundleBuilder(
    val sources: Set<String>,
    val purchase: PurchaseData
) {
    fun toBundle(provider: AnalyticsProvider): Bundle {
        val bundle = Bundle()
        bundle.putString("transactionID", purchase.transactionId)
        bundle.putString("sku", purchase.sku)
        val priceInUsd = purchase.priceInUsd
        // Appsflyer gets only the USD price under its af_ keys, with the currency fixed to USD;
        // every other provider gets the original currency and price string plus the USD price as
        // an int.
        when (provider) {
            AnalyticsProvider.Appsflyer -> {
                bundle.putString("af_currency", "USD")
                bundle.putInt("af_price", priceInUsd)
            }
            else -> {
                bundle.putString("currency", purchase.currency)
                bundle.putString("price", purchase.price)
                bundle.putInt("priceInUSD", priceInUsd)
            }
        }
        bundle.putString("productName", purchase.productName)
        bundle.putInt("number_of_launches", purchase.numberOfLaunches)
        bundle.putString("product_ids", purchase.productIds)
        bundle.putString("referred_screen", purchase.referredScreen)
        return bundle
    }
}
