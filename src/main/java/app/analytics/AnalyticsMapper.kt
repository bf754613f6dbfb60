package app.analytics

import app.billing3.ProductDetails
import g6.AnalyticsEvent

/**
 * Builds the analytics events the manager sends for the purchase funnel.
 */
class AnalyticsMapper {
    /**
     * The price is the product's USD price; a null referredScreen or transactionId (the purchase
     * screen's id) goes out empty.
     */
    fun eventOf(
        quantity: Int,
        productDetails: ProductDetails,
        referredScreen: String?,
        transactionId: String?,
        products: List<ProductDetails>,
    ): AnalyticsEvent = AnalyticsEvent(
        referredScreen = referredScreen.orEmpty(),
        numberOfLaunches = quantity,
        inAppId = productDetails.id,
        price = productDetails.priceUSD,
        buyProScreenId = transactionId.orEmpty(),
        productIds = joinProducts(products),
    )

    /**
     * The ids of the products shown, comma-joined; null when none were shown.
     */
    fun joinProducts(products: List<ProductDetails>): String? =
        if (products.isEmpty()) null else products.joinToString(",") { it.id }
}
