package combiner

import app.billing3.ProductDetails
import app.debug.log.DebugLogger
import b7.DetailsState

/**
 * Pairs the configured SKU list with the store's product details.
 */
class ProductDetailsToSkuCombiner(
    private val debug: DebugLogger
) {

    /**
     * Gives the details of each configured SKU, in SKU order. Until the store has listed its
     * products the result is empty; a SKU the store did not list is left out and logged.
     */
    inner class CombiningFunction : suspend (List<String>, DetailsState) -> List<ProductDetails> {
        override suspend fun invoke(skus: List<String>, state: DetailsState): List<ProductDetails> {
            if (state !is DetailsState.Success) return emptyList()
            return skus.mapNotNull { sku ->
                state.details.find { it.id == sku }
                    ?: null.also { debug.warn("No product details for $sku") }
            }
        }
    }
}
