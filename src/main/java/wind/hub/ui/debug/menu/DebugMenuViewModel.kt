package wind.hub.ui.debug.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import billing.ProductFlowSource
import dagger.hilt.android.lifecycle.HiltViewModel
import app.debug.DebugDataStore
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.billing.PurchaseState
import app.format.OnceValue

@HiltViewModel
internal class DebugMenuViewModel @Inject constructor(
    private val debugDataStore: DebugDataStore,
    private val billingManager: ProductFlowSource
) :
    ViewModel() {

    /**
     * Volatile because the purchase-state callback may write it from another thread.
     */
    @Volatile
    @Suppress("unused")
    private var state: PurchaseState = PurchaseState.Idle

    /**
     * asLiveData collects debugDataFlow only while the LiveData has active observers.
     */
    val uiState = debugDataStore.debugDataFlow.asLiveData()

    private val dialogEvents = MutableLiveData<OnceValue<Boolean?>>()

    val dialogEventsExposed: LiveData<OnceValue<Boolean?>> = dialogEvents

    init {
        // The collection runs in viewModelScope, so it ends when this ViewModel is cleared.
        viewModelScope.launch {
            billingManager.observePurchaseState { productState ->
                this@DebugMenuViewModel.state = productState
            }
        }
    }
}
