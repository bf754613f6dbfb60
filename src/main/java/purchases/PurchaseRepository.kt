/*
 * Two suspend calls send a store purchase's id and its product id to the server. One goes to the
 * subscription endpoint and one to the in-app endpoint, and each awaits its response inside
 * safeApiGet.
 */
package purchases

import apibase.ApiProvider
import apibase.BaseApiRepository
import app.debug.log.DebugLogger
import app.windy.network.billing.PurchaseStatus

/**
 * Sends store purchases to the server, which answers with the user's subscription status.
 */
class PurchaseRepository(
    apiProvider: ApiProvider,
    debug: DebugLogger
) : BaseApiRepository(apiProvider = apiProvider, debug = debug) {

    /**
     * The product id is passed as subscriptionId and the purchase id as token.
     */
    suspend fun registerPurchase(purchaseId: String, productId: String): PurchaseStatus? = safeApiGet {
        api.subscribeAndroid(subscriptionId = productId, token = purchaseId).await()
    }

    suspend fun checkPurchase(purchaseId: String, productId: String): PurchaseStatus? = safeApiGet {
        api.purchaseInApp(subscriptionId = productId, token = purchaseId).await()
    }
}
