package billing

import app.billing.PurchaseState
import app.billing3.ProductDetails as Product
import purchases.PurchaseCoordinator as BillingRepository
import app.billing2.ProductsManager
import app.debug.log.DebugLogger
import combiner.ProductDetailsToSkuCombiner
import kotlinx.coroutines.flow.Flow
import b7.DetailsState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import products.ProductsResult

class ProductFlowSource(
    val billingRepository: BillingRepository,
    private val debug: DebugLogger,
) {

    private val logger = ProductDetailsToSkuCombiner(debug = debug)

    fun getFlow(skuListSupplier: ProductsManager): Flow<List<Product>> {
        val function = logger.CombiningFunction()
        val skuListFlow = skuListSupplier.getSkuList()
        val productDetailsFlow = billingRepository.productDetailsSource.state
        // Emits only after both flows have emitted once, then again whenever either changes,
        // pairing their latest values.
        val result = combine(skuListFlow, productDetailsFlow, function)
        return result
    }

    /**
     * The configured products for the paywall. Nothing is emitted while the store is still
     * loading; an owned purchase gives AlreadyOwned.
     */
    fun getProducts(skuListSupplier: ProductsManager): Flow<ProductsResult> = combine(
        getFlow(skuListSupplier),
        billingRepository.productDetailsSource.state,
        billingRepository.purchases
    ) { products, details, purchase ->
        when {
            purchase is PurchaseState.Success -> ProductsResult.AlreadyOwned
            details is DetailsState.Idle -> null
            products.isEmpty() -> ProductsResult.Unavailable
            else -> ProductsResult.Loaded(products)
        }
    }.filterNotNull()

    /**
     * Asks the store again for owned purchases; each comes back through the purchase state.
     */
    fun refreshPurchases() {
        billingRepository.restorePurchases()
    }

    /**
     * The store connection, started with each activity start.
     */
    val billingManager: BillingRepository
        get() = billingRepository

    /**
     * Hands every purchase state to observer until the calling coroutine is cancelled.
     */
    suspend fun observePurchaseState(observer: (PurchaseState) -> Unit) {
        billingRepository.purchases.collect { observer(it) }
    }

}
