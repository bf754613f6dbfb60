package m6

import android.os.Bundle
import app.analytics.AnalyticsProvider
import app.analytics.client.AnalyticsClient
import app.analytics.purchase.AnalyticsEvent
import app.analytics.purchase.PurchaseData
import h6.BaseRemoteSource
import n6.PurchaseBundleBuilder
import app.windy.di.ClientProvider
import kotlinx.coroutines.r0_2
import kotlinx.coroutines.withContext

class WindyAnalyticsSystem(clientProvider: ClientProvider) : BaseRemoteSource<AnalyticsClient>(

    clientProvider.getWrapper<AnalyticsClient>(AnalyticsClient::class.java)
) {

    override suspend fun flush() {
        getClient().run {
            flushEvents()
        }
    }

    override suspend fun fetchByRequest(event: AnalyticsEvent) {
        // A null event logs this name with a null bundle.
        logEvent("purchase_addToCart", event.toPurchaseBundle())
    }

    override suspend fun logEvent(eventName: String, bundle: Bundle?) {
        getClient().run {
            logEvent(eventName, bundle)
        }
    }

    override suspend fun fetchByParams(data: PurchaseData) {
        logEvent("purchase_purchased", data.toTrialPurchaseBundle())
    }

    override suspend fun fetchRecent(event: AnalyticsEvent) {
        logEvent("purchase_canceled", event.toPurchaseBundle())
    }

    override suspend fun fetchNearby(event: AnalyticsEvent) {
        logEvent("purchase_error", event.toPurchaseBundle())
    }

    override suspend fun fetchForecast(event: AnalyticsEvent) {
        logEvent("purchase_startCheckout", event.toPurchaseBundle())
    }

    override suspend fun fetchSummary(data: PurchaseData) {
        logEvent("purchase_start_non_trial", data.toTrialPurchaseBundle())
    }

    override suspend fun fetchDetails(data: PurchaseData) {
        logEvent("purchase_start_trial", data.toTrialPurchaseBundle())
    }

    override suspend fun logTrafficPurchase(builder: PurchaseBundleBuilder) {
        // The bundle is built once and shared by every source name; with no sources nothing is
        // logged.
        val bundle = builder.toBundle(AnalyticsProvider.Windy)
        builder.sources.forEach {
            logEvent(it, bundle)
        }
    }

    override suspend fun setArrayUserIdentities(missingParams: Map<String, String>) {
        val repository = getClient().repository
        // The repository is obtained before the context switch; only the save runs under r0_2.b.
        withContext(r0_2.b) {
            repository.saveUserIdentities(missingParams)
        }
    }

    override suspend fun fetchById(userId: String) {

    }

    override suspend fun setUserIdentity(userId: String, entry: Any) {
        val client = getClient()
        // The entry is stored as its toString text.
        val userProId = "$entry"
        val repository = client.repository
        withContext(r0_2.b) {
            repository.saveUserIdentity(userId, userProId)
        }
    }

    /**
     * Unlike toTrialPurchaseBundle, this accepts a null event and adds product_ids only when
     * present.
     */
    fun AnalyticsEvent?.toPurchaseBundle(): Bundle? {
        return if (this == null) {
            null
        } else {
            Bundle().apply {
                putString("referred_screen", referredScreen)
                // Numbers are stored as strings, so 3 launches is put as "3".
                putString("number_of_launches", "$numberOfLaunches")
                putString("purchase_inappID", inAppId)
                putString("purchase_price", "$price")
                // Currency is always the literal USD; it is not read from the event.
                putString("purchase_currency", "USD")
                putString("buy_pro_screen_id", buyProScreenId)
                productIds?.let { putString("product_ids", it) }
            }
        }
    }

    /**
     * Never returns null; carries the same keys as toPurchaseBundle except product_ids.
     */
    fun PurchaseData.toTrialPurchaseBundle(): Bundle {
        return Bundle().apply {
            putString("referred_screen", referredScreen)
            putString("number_of_launches", numberOfLaunches.toString())
            putString("purchase_inappID", inAppId)
            putString("purchase_price", price.toString())
            putString("purchase_currency", "USD")
            putString("buy_pro_screen_id", buyProScreenId)
        }
    }

}
