package purchases

import android.app.Activity
import app.billing.PurchaseState
import app.billing3.ProductDetails
import app.debug.log.DebugLogger
import app.products.ProductsCallback
import app.products.ProductsController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tiles3.RasterTileSource

/**
 * Receives the store controller's callbacks and turns them into state: the purchase state (a
 * bought or restored purchase is Success, a closed purchase sheet Cancelled, a failed one Error)
 * and the product details in productDetailsSource.
 */
class PurchaseCoordinator(
    private val controller: ProductsController,
    private val debug: DebugLogger,
    val productDetailsSource: ProductDetailsStateHolder
) : ProductsCallback {

    private val purchaseState = MutableStateFlow<PurchaseState>(PurchaseState.Idle)

    val purchases: StateFlow<PurchaseState> = purchaseState

    init {
        controller.callback = this
    }

    /**
     * Connects to the store; once connected the controller loads the product details and the
     * purchases the user owns.
     */
    fun onStart() {
        controller.initialize()
    }

    fun launchBillingFlow(activity: Activity, product: ProductDetails) {
        controller.startPurchase(activity, product)
    }

    /**
     * Asks the store again for the purchases the user owns; each one comes back as Success.
     */
    fun restorePurchases() {
        controller.release()
    }

    /** Consumes the owned one-time purchases at the store; the purchase state starts over. */
    fun consume() {
        controller.consume()
        reset()
    }

    override fun reset() {
        purchaseState.value = PurchaseState.Idle
    }

    override fun addItem(product: ProductDetails?) {
        debug.log("Purchase cancelled: ${product?.id}")
        purchaseState.value = PurchaseState.Cancelled(product)
    }

    override fun removeItem(product: ProductDetails?) {
        debug.log("Purchase failed: ${product?.id}")
        purchaseState.value = PurchaseState.Error(product)
    }

    override fun refresh() {
        productDetailsSource.setUnavailable()
    }

    override fun showLoading() {
        productDetailsSource.setLoading()
    }

    override fun showProduct(item: RasterTileSource) {
        purchaseState.value = PurchaseState.Success(item)
    }

    override fun setItems(items: ArrayList<*>) {
        productDetailsSource.setDetails(items.filterIsInstance<ProductDetails>())
    }
}
