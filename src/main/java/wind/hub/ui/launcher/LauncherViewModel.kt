/*
 * Starts app-wide background work when the launcher's view model is created. Config refresh,
 * analytics tracking and product sync each run in their own manager's scope, while event-flow
 * collection runs in viewModelScope. The activity reads one-shot actions from events.
 */
package wind.hub.ui.launcher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.ProductFlowSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.user.UserInteractor
import app.callback.Action
import app.format.OnceValue
import app.config4.AppConfigInteractor
import appanalytics.AppAnalyticsManager as AnalyticsManager
import app.config4.updateConfig
import app.billing2.ProductsManager
import events.EventBus
import launcher.subscribeEventFlow

@HiltViewModel
class LauncherViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    userInteractor: UserInteractor,
    val billingManager: ProductFlowSource,
    appConfigInteractor: AppConfigInteractor,
    analyticsManager: AnalyticsManager,
    productsManager: ProductsManager,
    internal val eventBus: EventBus
) : ViewModel() {
    private val _events = MutableLiveData<OnceValue<Action?>>()
    /**
     * Exposes the mutable LiveData itself, so code outside this class can also post actions to it.
     */
    val events: MutableLiveData<OnceValue<Action?>>
        get() = _events

    /**
     * Kept so onCleared can stop event-flow collection; the other launches live in outside scopes
     * and are not cancelled here.
     */
    private var collectJob: Job? = null

    init {
        appConfigInteractor.scope.launch {
            appConfigInteractor.updateConfig()
        }

        analyticsManager.scope.launch {
            analyticsManager.trackAnalytics()
        }

        collectJob = viewModelScope.launch {
            subscribeEventFlow(this@LauncherViewModel)
        }

        productsManager.scope.launch {
            productsManager.syncProducts()
        }
    }

    override fun onCleared() {
        super.onCleared()
        collectJob?.cancel()
    }

}
