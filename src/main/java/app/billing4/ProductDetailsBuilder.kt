package app.billing4

import android.os.Build
import app.duration2.ParsedDuration
import app.debug.log.DebugLogger
import duration.Duration
import app.duration.PeriodDuration
import product.ProductDetails
import app.billing3.ProductInfo

/**
 * Builds a cache of converted billing product details
 */
internal class ProductDetailsBuilder(
    private val products: List<ProductInfo>,
    private val debug: DebugLogger
) {

    val detailCache = mutableMapOf<String, ProductDetails>()

    /**
     * This compares counts only, not which ids are cached.
     */
    fun isAllLoaded() = products.size == detailCache.size

    fun toProductDetail(product: ProductInfo, details: lg.i_2): ProductDetails {
        val priceDuration: Long
        val price: String
        val currencyCode: String
        val micros: Long
        // Subscriptions use only the first offer, so a null or empty offer list throws.
        if (details.d == "subs") {
            val offerDetails = details.h!![0] as lg.i_2.d_2
            val pricingPhases = offerDetails.b
            // The recurring price is the last phase, a free trial would be the first one
            val priceInfo = pricingPhases.a.lastOrNull()!! as lg.i_2.b_2
            // A first phase priced at zero micros is treated as the trial, and its billing period
            // gives the duration.
            val phasePriceInfo = pricingPhases.a.firstOrNull()!! as lg.i_2.b_2
            price = priceInfo.a
            currencyCode = priceInfo.c
            priceDuration = if (phasePriceInfo.b == 0L) {
                val billingPeriod = phasePriceInfo.d
                val duration: Duration? = try {
                    // From API 26 PeriodDuration parses the period, and below it ParsedDuration
                    // does; any parse failure leaves the duration at 0.
                    if (Build.VERSION.SDK_INT >= 26) {
                        PeriodDuration(billingPeriod)
                    } else ParsedDuration(billingPeriod)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    null
                }
                duration?.nanos ?: 0L
            } else 0L
            micros = priceInfo.b
        } else {
            // One-time products have a single price, so a null price throws.
            val priceInfo = details.a()!!
            price = priceInfo.a
            currencyCode = priceInfo.c
            micros = priceInfo.b
            priceDuration = 0L
        }
        debug.clear()
        debug.flush()
        // The sixth argument is true whenever priceDuration is 0, which includes parse failures
        // and one-time products.
        return ProductDetails(
            product.id,
            details.e,
            details.f,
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
