package n6

import g6.PurchaseData

/**
 * Names a purchase the server reports (a renewal or a trial that turned paid) for the analytics
 * systems: every one is a purchase, plus one name for its period.
 */
class TrafficPurchaseEventFactory {
    fun create(purchase: PurchaseData): PurchaseBundleBuilder {
        val suffix = when (purchase.period) {
            PurchaseData.PurchasePeriod.YEAR -> "y"
            PurchaseData.PurchasePeriod.MONTH -> "m"
            PurchaseData.PurchasePeriod.THREE_MONTHS -> "m3"
            PurchaseData.PurchasePeriod.SIX_MONTHS -> "m6"
            PurchaseData.PurchasePeriod.FOREVER -> "l"
        }
        return PurchaseBundleBuilder(linkedSetOf("mobile_purchase", "mobile_purchase_$suffix"), purchase)
    }
}
