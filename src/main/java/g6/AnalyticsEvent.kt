package g6

/**
 * One purchase-funnel step (add to cart, checkout, cancel, error) as the analytics systems log it.
 * price is the product's USD price; the systems send it with the currency "USD".
 */
data class AnalyticsEvent(
    val referredScreen: String,
    val numberOfLaunches: Int,
    val inAppId: String,
    val price: Int,
    val buyProScreenId: String,
    val productIds: String?,
)
