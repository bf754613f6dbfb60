/*
 * Turns a product details state into a products state, keeping only details whose id is in the
 * requested list, in that list's order.
 */
package app.windy.billing

import b7.DetailsState as ProductDetailsState
import b7.ProductsState
import app.billing3.ProductDetails
import app.debug.log.DebugLogger

class BillingStateCombiner(private val debug: DebugLogger) {

    suspend fun combine(productIdList: List<String>, state: ProductDetailsState): ProductsState {
        return when (state) {
            is ProductDetailsState.Empty -> ProductsState.Empty
            is ProductDetailsState.Idle -> ProductsState.Idle
            is ProductDetailsState.Success -> {
                // An empty id list gives Empty even after details loaded.
                if (productIdList.isEmpty()) return ProductsState.Empty
                ProductsState.Success(
                    productIdList.mapNotNull { id ->
                        state.details.find { productDetails: ProductDetails ->
                            id == productDetails.id
                        }
                    }
                )
            }
        }
    }
}
