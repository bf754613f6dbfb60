/*
 * Wires up user state flows and background work as soon as it is constructed. The init block
 * starts three coroutines in the given scope: one registers successful purchases, one syncs user
 * data on the IO dispatcher, and one notifies map settings when pro status changes. All exposed
 * flows come from the same repository state.
 */
package app.user

import app.billing.PurchaseState
import purchases.PurchaseCoordinator
import f7.RegisterPurchaseUseCase
import app.userdata.LaunchCountState
import userstorage.UserStorage
import app.windy.mapsettings.MapSettingsDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInteractor(
    internal val userDataSource: UserStorage,
    private val billing: PurchaseCoordinator,
    private val subscription: MapSettingsDataStore,
    internal val preferences: RegisterPurchaseUseCase,
    val scope: CoroutineScope
) {
    private val weatherRepository = userDataSource.weatherRepository

    val userState = CompletedFlow(weatherRepository.observeState())

    /**
     * distinctUntilChanged drops repeated emissions with the same isPro value, so
     * onProStatusChanged runs for the first value and then only when the status actually flips.
     */
    val proStatusFlow = weatherRepository.observeState()
        .map { it.isPro }
        .distinctUntilChanged()

    val weatherState: Flow<LaunchCountState> = weatherRepository.observeState()

    init {
        scope.launch {
            billing.purchases
                .collect { state ->
                    // Only completed purchases are registered
                    if (state is PurchaseState.Success) {
                        scope.launch {
                            registerPurchase(state.details)
                        }
                    }
                }
        }
        scope.launch {
            withContext(Dispatchers.IO) {
                userDataSource.syncUserData()
            }
        }
        scope.launch {
            proStatusFlow
                .collect {
                    subscription.onProStatusChanged()
                }
        }
    }
}
