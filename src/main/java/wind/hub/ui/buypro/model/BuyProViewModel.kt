/*
 * Exposes subscription and purchase state for a purchase screen by listening to the billing
 * interactor's state and purchase observables through java.util.Observer. Products load in a
 * coroutine when the model is created, and each state change goes to handleState in a new
 * coroutine. Each purchase result is sent to analytics together with the screen that referred the
 * user and the selected product index. A completed purchase also sets purchaseCompleted. The
 * observers registered in init are removed in onCleared.
 */
package wind.hub.ui.buypro.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import billing.BillingInteractor
import products.ProductRepository
import analytics.AnalyticsManager
import referral.ReferredScreenPipeline
import state.BaseState
import purchase.PurchaseResult
import billingstate.StateObservable
import billingpurchase.PurchaseObservable
import subscription.SubscriptionState
import user.UserInteractor
import events.EventFilter

import java.util.Observable
import java.util.Observer

class BuyProViewModel(
    private val billingInteractor: BillingInteractor,
    private val userInteractor: UserInteractor,
    private val repository: ProductRepository?,
    private val analyticsManager: AnalyticsManager,
    private val referredScreenPipeline: ReferredScreenPipeline,
) : ViewModel(), Observer {
    /**
     * Product identifiers offered on the screen; selectedIndex points into this list.
     */
    val productIds = listOf("sub_year_50_trial_7d", "sub_year_40")

    val subscriptionState = MutableLiveData<SubscriptionState>()

    val purchaseCompleted = MutableLiveData<Boolean>()

    /**
     * Starts at 0, which keeps the non-null reads in update from failing unless a caller stores
     * null.
     */
    val selectedIndex = MutableLiveData(0)

    init {
        billingInteractor.stateObservable.addObserver(this)
        billingInteractor.purchaseObservable.addObserver(this)

        viewModelScope.launch {
            loadProducts(repository)
        }
    }

    override fun onCleared() {
        billingInteractor.stateObservable.deleteObserver(this)
        billingInteractor.purchaseObservable.deleteObserver(this)
        // Also detaches the billing interactor from its billing client's observables, so the
        // client stops notifying the interactor once this model is cleared.
        billingInteractor.billingClient.stateObservable.deleteObserver(billingInteractor)
        billingInteractor.billingClient.purchaseObservable.deleteObserver(billingInteractor)
    }

    private fun referredScreen(): String {
        // Falls back to "unknown" when the pipeline has no current screen.
        return referredScreenPipeline.current?.screenName() ?: "unknown"
    }

    override fun update(observable: Observable?, data: Any?) {
        // Branches on the type of the observable that fired, and the data is cast to the type that
        // observable sends; a wrong payload type throws at the cast.
        when (observable) {
            is StateObservable -> {
                val state = data as BaseState
                viewModelScope.launch {
                    handleState(repository, state)
                }
            }
            is PurchaseObservable -> {
                when (val state = data as PurchaseResult) {
                    is PurchaseResult.Success -> {
                        val eventData = analyticsManager.eventDataFactory.create(
                            state.data, referredScreen(), selectedIndex.value!!
                        )
                        val tracker = analyticsManager.tracker
                        // An empty filter array, so no event filters are passed to the tracker.
                        val exclude = arrayOf<EventFilter>()
                        tracker.scope.launch { tracker.trackSuccess(eventData, exclude) }
                    }
                    is PurchaseResult.Failure -> {
                        val eventData = analyticsManager.eventDataFactory.create(
                            state.data, referredScreen(), selectedIndex.value!!
                        )
                        val tracker = analyticsManager.tracker
                        val exclude = arrayOf<EventFilter>()
                        tracker.scope.launch { tracker.trackFailure(eventData, exclude) }
                    }
                    is PurchaseResult.Purchased -> {
                        val eventData = analyticsManager.eventDataFactory.create(
                            state.purchase.data, referredScreen(), selectedIndex.value!!
                        )!!
                        val tracker = analyticsManager.tracker
                        val exclude = arrayOf<EventFilter>()
                        tracker.scope.launch { tracker.trackPurchase(eventData, exclude) }
                        purchaseCompleted.value = true
                    }
                }
            }
        }
    }
}
