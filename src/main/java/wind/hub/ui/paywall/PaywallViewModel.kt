/*
 * Drives the paywall by loading products into state, logging analytics for each shown product and
 * purchase outcome, and turning success into a navigation effect. Init starts two IO coroutines:
 * one collects product results and one watches the purchase stream. Screen events select a
 * product, start the billing flow, restore purchases or leave. entryPoint, set by
 * SetReferringScreen, decides whether leaving also completes onboarding (Finish) or just closes
 * (Close).
 */
package wind.hub.ui.paywall

import appanalytics.AppAnalyticsManager as AnalyticsManager
import androidx.lifecycle.viewModelScope
import billing.ProductFlowSource as BillingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wind.hub.ui.paywall.ErrorLogger
import app.windy.startup.BaseViewModel
import app.windy.startup.BaseViewModel.Companion.launchIo
import app.map.layer.TileLayerKey as PurchaseInfo
import app.paywall.State as PaywallState
import products.ProductsResult
import app.billing.PurchaseState as PurchaseResult
import app.billing2.ProductsManager
import app.billing3.ProductDetails as SubscriptionInfo
import app.user.UserInteractor
import app.user.setOnboardingCompleted
import app.paywall.LogPurchaseCancelled
import app.paywall.LogPurchaseError
import app.paywall.LogStartCheckout
import app.paywall.logAddToCart
import app.paywall.logPurchase as trackPurchase
import wind.hub.ui.buypro.screen.StaticBuyProScreenIDProvider

class PaywallViewModel(
    private val billingManager: BillingManager,
    private val productsManager: ProductsManager,
    val analyticsManager: AnalyticsManager,
    val userInteractor: UserInteractor,
) : BaseViewModel<PaywallEvent, PaywallState, PaywallEffect>() {

    override fun createInitialState() = PaywallState()

    /**
     * Null until a SetReferringScreen event arrives; only the value "onboarding" changes what
     * proceedAfterPurchase does.
     */
    var entryPoint: String? = null

    val buyProScreenIdProvider = StaticBuyProScreenIDProvider("buyPro", false)
    /**
     * Logging runs in onEach for each purchase state before it is reduced to a Boolean, and only
     * while init's second coroutine collects it. Cancelled and Error states log only when they
     * carry product details.
     */
    private val isPro: Flow<Boolean> = billingManager.billingRepository.purchases.onEach { purchaseState ->
        when (purchaseState) {
            is PurchaseResult.Cancelled -> purchaseState.productDetails?.let { logPurchaseCancelled(it) }
            is PurchaseResult.Error -> purchaseState.productDetails?.let { logPurchaseError(it) }
            is PurchaseResult.Success -> logPurchase(purchaseState.details)
            is PurchaseResult.Idle -> Unit
            else -> error("Unknown result ${purchaseState.javaClass}")
        }
    }.map { purchaseState ->
        purchaseState is PurchaseResult.Success
    }.flowOn(Dispatchers.IO)

    init {
        // Progress shows until a Loaded or AlreadyOwned result clears it.
        setState {
            copy(
                inProgress = true
            )
        }

        // collectLatest drops handling of an older result when a newer one arrives. A failure in
        // the products flow is logged and leaves the state as it is.
        launchIo {
            billingManager.getProducts(productsManager)
                .catch { ErrorLogger.log(it) }
                .flowOn(Dispatchers.Main)
                .collectLatest { result ->
                    when (result) {
                        is ProductsResult.Loaded -> {
                            // Only subscriptions and one-time products with a price are offered
                            val subscriptionInfos = result.products.filter {
                                it.isSubscription || it.oneTimePriceMicros > 0L
                            }
                            // Every kept product is logged as shown, each together with the whole
                            // kept list.
                            subscriptionInfos.forEach { logProductShown(it, subscriptionInfos) }
                            // The default selection is the first one-time product. If there is
                            // none, the highest priceMicros wins, so subscriptions at 4990000 and
                            // 29990000 pick the latter. An empty list leaves it null.
                            setState {
                                copy(
                                    products = subscriptionInfos,
                                    selectedProduct = subscriptionInfos.firstOrNull { !it.isSubscription }
                                        ?: subscriptionInfos.maxByOrNull { it.priceMicros },
                                    inProgress = false
                                )
                            }
                        }

                        is ProductsResult.AlreadyOwned -> {
                            // With no list to offer, error holds Completed, so a later Restore
                            // event goes straight to proceedAfterPurchase.
                            setState {
                                copy(
                                    products = null, inProgress = false, error = PurchaseState.Completed
                                )
                            }
                        }

                        // Progress stays on and purchases are refreshed in a separate coroutine,
                        // so collecting further results is not blocked.
                        ProductsResult.Unavailable -> {
                            setState {
                                copy(inProgress = true)
                            }
                            launchIo {
                                restorePurchaseTimeout()
                            }
                        }
                    }
                }
        }

        launchIo {
            // Every Success emission, repeats included, calls proceedAfterPurchase and so sends
            // another Close or Finish effect.
            isPro.collect { isPro ->
                if (isPro) {
                    proceedAfterPurchase()
                }
            }
        }
    }

    override fun handleEvent(event: PaywallEvent) {
        when (event) {
            is PaywallEvent.Continue -> {
                // A null selection throws at !! before anything is logged or launched. Any failure
                // here is logged instead of propagating.
                runCatching {
                    val selectedProduct = uiState.value.selectedProduct!!

                    // Checkout logging runs in its own coroutine, so the billing flow launches
                    // without waiting for it.
                    viewModelScope.launch {
                        LogStartCheckout(this@PaywallViewModel, selectedProduct)()
                    }
                    billingManager.billingRepository.launchBillingFlow(event.activity, selectedProduct)
                }.onFailure {
                    ErrorLogger.log(it)
                }
            }

            PaywallEvent.Restore -> {
                // Completed clears the error and leaves the paywall, Pending only clears it, and
                // null changes nothing.
                when (uiState.value.error) {
                    PurchaseState.Completed -> {
                        setState {
                            copy(error = null)
                        }
                        proceedAfterPurchase()
                    }

                    PurchaseState.Pending -> {
                        setState {
                            copy(error = null)
                        }
                    }

                    null -> {
                        // do nothing
                    }
                }
            }

            is PaywallEvent.ProductSelected -> {
                setState {
                    copy(
                        selectedProduct = event.product
                    )
                }
            }

            is PaywallEvent.SetReferringScreen -> {
                entryPoint = event.screen
            }

            PaywallEvent.Dismiss -> {
                // Dismiss closes nothing itself: it shows progress, restores purchases, then
                // refreshes them on IO.
                setState {
                    copy(inProgress = true)

                }
                billingManager.billingRepository.restorePurchases()

                launchIo {
                    restorePurchaseTimeout()
                }
            }

            PaywallEvent.Back -> {
                // Back leaves through the same path as a purchase, so from onboarding it also
                // marks onboarding completed.
                proceedAfterPurchase()
            }
        }
    }

    /**
     * Each logging helper fires and forgets on viewModelScope, so callers inside flow operators do
     * not suspend on analytics.
     */
    private fun logPurchaseCancelled(product: SubscriptionInfo) {
        viewModelScope.launch {
            LogPurchaseCancelled(this@PaywallViewModel, product)()
        }
    }

    private fun logPurchaseError(product: SubscriptionInfo) {
        viewModelScope.launch {
            LogPurchaseError(this@PaywallViewModel, product)()
        }
    }

    private fun logPurchase(purchase: PurchaseInfo) {
        viewModelScope.launch {
            trackPurchase(purchase)
        }
    }

    private fun logProductShown(product: SubscriptionInfo, products: List<SubscriptionInfo>) {
        viewModelScope.launch {
            logAddToCart(product, products)
        }
    }

    /**
     * Suspends until refreshPurchases returns, running it on the IO dispatcher.
     */
    private suspend fun restorePurchaseTimeout() = withContext(Dispatchers.IO) {
        billingManager.refreshPurchases()
    }

    fun proceedAfterPurchase() {
        if (entryPoint == "onboarding") {
            // Completion is saved in userInteractor's own scope, so it is not cancelled when this
            // view model is cleared after navigating away. The analytics event and Finish are sent
            // without waiting for it.
            userInteractor.scope.launch {
                userInteractor.setOnboardingCompleted()
            }

            analyticsManager.logEvent(null, "onboarding_completed")
            sendEffect { PaywallEffect.Finish }
        } else {
            sendEffect { PaywallEffect.Close }
        }
    }
}
