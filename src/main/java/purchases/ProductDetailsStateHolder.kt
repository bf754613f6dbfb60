package purchases

import app.billing3.ProductDetails
import b7.DetailsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The store's product details as last loaded: Idle until the store answers, Empty when it could
 * not list them, Success with the list otherwise. PurchaseCoordinator writes it; the paywall's
 * product flow and the unsent traffic events read it.
 */
class ProductDetailsStateHolder {
    private val mutableState = MutableStateFlow<DetailsState>(DetailsState.Idle)

    val state: StateFlow<DetailsState> = mutableState

    fun setLoading() {
        mutableState.value = DetailsState.Idle
    }

    fun setDetails(details: List<ProductDetails>) {
        mutableState.value = if (details.isEmpty()) DetailsState.Empty else DetailsState.Success(details)
    }

    fun setUnavailable() {
        mutableState.value = DetailsState.Empty
    }
}
