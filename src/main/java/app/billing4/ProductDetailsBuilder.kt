/*
 * Converts Play Billing product details into the app's ProductDetails, pairing each with the app
 * Product it was fetched for. Subscriptions take price and currency from the last pricing phase of
 * the first offer. One-time purchases take the values of their single offer. detailCache collects
 * the fetched details per product, and isAllLoaded compares its size with products.
 */
package app.billing4

import android.os.Build
import app.duration2.ParsedDuration
import app.debug.log.DebugLogger
import app.time.Duration
import app.duration.PeriodDuration
import app.billing3.ProductDetails
import app.billing3.Product as ProductInfo

/**
 * Builds a cache of converted billing product details
 */
internal class ProductDetailsBuilder(
    val products: List<ProductInfo>,
    private val debug: DebugLogger
) {

    /**
     * Keyed by product, so a repeated put for the same product replaces the entry instead of
     * adding one.
     */
    val detailCache = mutableMapOf<ProductInfo, com.android.billingclient.api.ProductDetails>()

    /**
     * Compares counts only: for example, 3 products and 3 cached entries give true.
     */
    val isAllLoaded get() = products.size == detailCache.size

    fun toProductDetail(product: ProductInfo, details: com.android.billingclient.api.ProductDetails): ProductDetails {
        val priceDuration: Long
        val price: String
        val currencyCode: String
        val micros: Long
        if (details.productType == "subs") {
            // Throws if subscriptionOfferDetails is null or empty, and only the first offer is
            // read.
            val offerDetails = details.subscriptionOfferDetails!![0]
            val pricingPhases = offerDetails.pricingPhases
            // The recurring price is the last phase, a free trial would be the first one
            val priceInfo = pricingPhases.pricingPhaseList.lastOrNull()!!
            val phasePriceInfo = pricingPhases.pricingPhaseList.firstOrNull()!!
            price = priceInfo.formattedPrice
            currencyCode = priceInfo.priceCurrencyCode
            // A zero-priced first phase turns its ISO 8601 billing period (for example P1W) into
            // the duration in nanos. A paid first phase gives 0.
            priceDuration = if (phasePriceInfo.priceAmountMicros == 0L) {
                val billingPeriod = phasePriceInfo.billingPeriod
                val duration: Duration? = try {
                    // API 26 and above use PeriodDuration and older devices use ParsedDuration.
                    // Any parse exception yields null, and so a duration of 0.
                    if (Build.VERSION.SDK_INT >= 26) {
                        PeriodDuration(billingPeriod)
                    } else ParsedDuration(billingPeriod)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                }
                duration?.nanos ?: 0L
            } else 0L
            micros = priceInfo.priceAmountMicros
        } else {
            val priceInfo = details.oneTimePurchaseOfferDetails!!
            price = priceInfo.formattedPrice
            currencyCode = priceInfo.priceCurrencyCode
            micros = priceInfo.priceAmountMicros
            priceDuration = 0L
        }
        debug.clear()
        debug.flush()
        // The sixth argument is true exactly when the duration is 0, which covers every one-time
        // product.
        return ProductDetails(
            product.id,
            details.name,
            details.description,
            product.type,
            price,
            priceDuration == 0L,
            micros,
            currencyCode,
            product.price,
            priceDuration
        )
    }
}
