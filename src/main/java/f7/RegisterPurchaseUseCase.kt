/*
 * Checks a tile layer purchase through PurchaseRepository on Dispatchers.Default, and records
 * successful products so repeat calls return early.
 */
package f7

import app.state.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.map.layer.TileLayerKey
import billing2.RegisteredPurchaseRepository
import purchases.PurchaseRepository

class RegisterPurchaseUseCase(
    private val purchaseRepository: PurchaseRepository,
    private val registeredPurchaseRepository: RegisteredPurchaseRepository
) {
    suspend fun use(key: TileLayerKey): State<Boolean> = withContext(Dispatchers.Default) {
        val purchaseId = key.purchaseId()
        val productId = key.productId
        // Already registered products skip both repository calls and yield State wrapping
        // State.Initial() rather than a Boolean.
        if (registeredPurchaseRepository.isRegistered(productId)) return@withContext State(State.Initial())
        // Product type 5 goes through registerPurchase; every other type only calls checkPurchase.
        val response = if (key.product.type == 5) {
            purchaseRepository.registerPurchase(
                purchaseId = purchaseId,
                productId = productId
            )
        } else {
            purchaseRepository.checkPurchase(
                purchaseId = purchaseId,
                productId = productId
            )
        }
        val status = response?.status
        // A null response or any status besides "basic" or "PRO" counts as failure, so nothing is
        // recorded.
        val isSuccess =
            status == "basic" || status == "PRO"
        if (isSuccess) {
            registeredPurchaseRepository.add(
                productId
            )
        }
        State(isSuccess)
    }
}
