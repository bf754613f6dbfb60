package billing

import app.billing.BillingRepository
import app.billing2.ProductsManager
import app.debug.log.DebugLogger
import combiner.ProductDetailsToSkuCombiner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ProductFlowSource(
    private val billingRepository: BillingRepository,
    private val debug: DebugLogger,
) {

    private val logger = ProductDetailsToSkuCombiner(debug = debug)

    fun getFlow(skuListSupplier: ProductsManager): Flow<List<Product>> {
        val function = logger.CombiningFunction()
        val skuListFlow = skuListSupplier.skuList
        val productDetailsFlow = billingRepository.productDetailsSource.flow
        // Emits only after both flows have emitted once, then again whenever either changes,
        // pairing their latest values.
        val result = combine(skuListFlow, productDetailsFlow, function)
        return result
    }

}
