package app.paywall

import analytics2.LogPurchaseWork
import app.analytics.AnalyticsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.map.layer.TileLayerKey as Purchase
import wind.hub.ui.paywall.PaywallViewModel

internal suspend fun PaywallViewModel.logPurchase(purchaseDetails: Purchase) {
    // Acknowledged purchases are skipped, so only unacknowledged ones are logged.
    // enabled is the store's acknowledged flag.
    if (purchaseDetails.enabled) return
    // uiState must hold a State or the cast throws; null products are sent as an empty list.
    val products = (uiState.value as State).products.orEmpty()
    val referredScreen = entryPoint!!
    val analytics = analyticsManager
    val launchCount = launchCount()
    val screenID = buyProScreenIdProvider.getScreenID()
    val params = emptyArray<AnalyticsProvider>()
    val tracker = analytics.analytics
    // The event is sent on the tracker's own scope, off the caller's thread
    tracker.scope.launch(Dispatchers.IO) {
        LogPurchaseWork(tracker, purchaseDetails, referredScreen, launchCount, products, screenID, params)()
    }
}
