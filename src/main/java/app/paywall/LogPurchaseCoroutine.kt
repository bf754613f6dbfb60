package app.paywall

import events.EventParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import purchases.Purchase
import wind.hub.ui.paywall.PaywallViewModel

internal suspend fun PaywallViewModel.logPurchase(purchaseDetails: Purchase) {
    // Acknowledged purchases are skipped, so only unacknowledged ones are logged.
    if (purchaseDetails.isAcknowledged) return
    // uiState must hold a State or the cast throws; null products are sent as an empty list.
    val products = (uiState.value as State).products.orEmpty()
    val referredScreen = entryPoint!!
    val analytics = analyticsManager
    val launchCount = getLaunchCount()
    val screenID = buyProScreenIdProvider.getScreenID()
    val params = emptyArray<EventParam>()
    val tracker = analytics.tracker
    // The event is sent on the tracker's own scope, off the caller's thread
    tracker.scope.launch(Dispatchers.IO) {
        tracker.trackPurchase(purchaseDetails, referredScreen, launchCount, products, screenID, *params)
    }
}
