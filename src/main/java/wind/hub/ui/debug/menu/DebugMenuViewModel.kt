/*
 * Backs the debug menu by exposing the debug data store as LiveData for the screen and keeping the
 * latest purchase state from the billing source. Each menu command runs as an action object built
 * around this view model. Close requests go out as one-shot values that the fragment reads to
 * navigate up.
 */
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
import api.ApiType
import debugmenu.ChangeApiTypeAction
import debugmenu.ChangeProStatusAction
import debugmenu.ConsumePurchasesAction

@HiltViewModel
class DebugMenuViewModel @Inject constructor(
    val dataStore: DebugDataStore,
    val billingManager: ProductFlowSource
) :
    ViewModel() {

    @Volatile
    @Suppress("unused")
    var state: PurchaseState = PurchaseState.Idle

    val uiState = dataStore.debugDataFlow.asLiveData()

    private val dialogEvents = MutableLiveData<OnceValue<Boolean?>>()

    val dialogEventsExposed: LiveData<OnceValue<Boolean?>> = dialogEvents

    init {
        viewModelScope.launch {
            // The callback overwrites state with each reported purchase state, so state holds the
            // most recent one, starting from Idle.
            billingManager.observePurchaseState { productState ->
                this@DebugMenuViewModel.state = productState
            }
        }
    }

    fun changeApiType(apiType: ApiType) {
        viewModelScope.launch { ChangeApiTypeAction(this@DebugMenuViewModel, apiType)() }
    }

    /** Writes the debug store's own is_pro flag; no pro check reads it. */
    fun changeProStatus(isPro: Boolean) {
        viewModelScope.launch { ChangeProStatusAction(this@DebugMenuViewModel, isPro)() }
    }

    fun consumePurchases() {
        // Unlike the other commands, this action runs directly on the calling thread instead of
        // being launched in viewModelScope.
        ConsumePurchasesAction(this)()
    }

    /** Asks the fragment to leave the menu. */
    fun close() {
        dialogEvents.value = OnceValue(true)
    }
}
