package g6

/**
 * A completed purchase, or a renewal reported by the server, as the analytics systems log it.
 */
data class PurchaseData(
    val transactionId: String?,
    val sku: String,
    val period: PurchasePeriod,
    val currency: String,
    val price: String,
    val priceInUsd: Int,
    val productName: String,
    val productIds: String,
    val referredScreen: String,
    val numberOfLaunches: Int,
    val isTrial: Boolean,
    val buyProScreenId: String,
) {
    /** Billing period, one per product type (util.ProductTypes 1..5). */
    enum class PurchasePeriod { YEAR, MONTH, THREE_MONTHS, SIX_MONTHS, FOREVER }
}
