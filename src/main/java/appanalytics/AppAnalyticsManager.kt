package appanalytics

import analytics2.AnalyticsManager
import analytics2.setUserId
import android.os.Bundle
import app.analytics.AnalyticsProvider
import app.user.store.UserDataStore
import app.weather.models.WeatherModelMapper
import app.windy.analytics.AppsFlyerUidProvider
import attribution.AttributionState
import beldeno.BeldeNoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The app's side of analytics: screens log through here, and every logged event may bring up the
 * popup note tied to it.
 */
class AppAnalyticsManager(
    val analytics: AnalyticsManager,
    val weatherModelMapper: WeatherModelMapper,
    private val appsFlyerUidProvider: AppsFlyerUidProvider,
    private val attributionState: AttributionState,
    private val userDataStore: UserDataStore,
    val scope: CoroutineScope,
    private val beldeNoManager: BeldeNoManager,
) {
    /**
     * Returns at once; the event goes to every analytics system later.
     */
    fun logEvent(bundle: Bundle?, name: String) {
        analytics.logEvent(name, bundle)
        beldeNoManager.checkEventForPopupNote(name)
    }

    /**
     * Identifies the user to every system, gives the internal analytics the AppsFlyer id, and logs
     * the first launch AppsFlyer reports, also when it came before this call.
     */
    suspend fun trackAnalytics() {
        val userData = userDataStore.userDataFlow.first()
        analytics.setUserId(userData.userId)
        // Every system but the internal one is excluded.
        analytics.setUserIdentity(
            "appsflyer_id",
            appsFlyerUidProvider.getAppsFlyerUid(),
            AnalyticsProvider.Firebase,
            AnalyticsProvider.Facebook,
            AnalyticsProvider.Appsflyer,
            AnalyticsProvider.Amplitude
        )
        attributionState.onFirstLaunch = { logEvent(null, "first_launch") }
        if (attributionState.firstLaunchPending) {
            attributionState.firstLaunchPending = false
            logEvent(null, "first_launch")
        }
    }
}
