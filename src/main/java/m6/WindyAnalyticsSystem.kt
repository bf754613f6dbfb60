/*
 * Sends analytics events and user identities to an analytics client obtained through load() from
 * BaseRemoteSource; every method fetches the client again rather than keeping it in a field.
 * Purchase events are turned into Bundles by the two extension functions at the bottom. These
 * Bundles share the same string keys and always carry "USD" as the currency. Identity writes go to
 * the client's repository on Dispatchers.IO, while event logging runs in the caller's context.
 */
package m6

import android.os.Bundle
import app.analytics.AnalyticsProvider
import f6.WindyAnalyticsClient as AnalyticsClient
import g6.AnalyticsEvent
import g6.PurchaseData
import h6.BaseRemoteSource
import n6.PurchaseBundleBuilder
import app.windy.di.ClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WindyAnalyticsSystem(clientProvider: ClientProvider) : BaseRemoteSource<AnalyticsClient>(

    clientProvider.getWrapper<AnalyticsClient>(AnalyticsClient::class.java)
) {

    override suspend fun flush() {
        load().run {
            flushEvents()
        }
    }

    override suspend fun logAddToCart(event: AnalyticsEvent) {
        logEvent("purchase_addToCart", event.toPurchaseBundle())
    }

    override suspend fun logEvent(eventName: String, bundle: Bundle?) {
        // Inside run the client is the innermost receiver, so logEvent here resolves against the
        // client first instead of this class's own logEvent.
        load().run {
            logEvent(eventName, bundle)
        }
    }

    /**
     * Purchases use the trial bundle, so unlike the AnalyticsEvent-based methods no product_ids
     * key is ever added.
     */
    override suspend fun logPurchase(data: PurchaseData) {
        logEvent("purchase_purchased", data.toTrialPurchaseBundle())
    }

    override suspend fun logPurchaseCancelled(event: AnalyticsEvent) {
        // A null event gives a null bundle, and the event name is still logged with it.
        logEvent("purchase_canceled", event.toPurchaseBundle())
    }

    override suspend fun logPurchaseError(event: AnalyticsEvent) {
        logEvent("purchase_error", event.toPurchaseBundle())
    }

    override suspend fun logStartCheckout(event: AnalyticsEvent) {
        logEvent("purchase_startCheckout", event.toPurchaseBundle())
    }

    override suspend fun logStartNonTrial(data: PurchaseData) {
        logEvent("purchase_start_non_trial", data.toTrialPurchaseBundle())
    }

    override suspend fun logStartTrial(data: PurchaseData) {
        logEvent("purchase_start_trial", data.toTrialPurchaseBundle())
    }

    /**
     * The bundle is built once and the same instance is logged under each source name; an empty
     * sources list logs nothing.
     */
    override suspend fun logTrafficPurchase(builder: PurchaseBundleBuilder) {
        val bundle = builder.toBundle(AnalyticsProvider.Windy)
        builder.sources.forEach {
            logEvent(it, bundle)
        }
    }

    override suspend fun setArrayUserIdentities(missingParams: Map<String, String>) {
        val repository = load().repository
        // The repository is obtained before the context switch; only the save runs under Dispatchers.IO.
        withContext(Dispatchers.IO) {
            repository.saveUserIdentities(missingParams)
        }
    }

    override suspend fun setUserId(userId: String) {

    }

    override suspend fun setUserIdentity(userId: String, entry: Any) {
        val client = load()
        // The string template stores entry's toString() result as the identity value.
        val userProId = "$entry"
        val repository = client.repository
        withContext(Dispatchers.IO) {
            repository.saveUserIdentity(userId, userProId)
        }
    }

    /**
     * This is declared on a nullable receiver so callers can pass a possibly null event straight
     * through. The numeric fields are stored as their string forms, and product_ids is written
     * only when it is non-null.
     */
    fun AnalyticsEvent?.toPurchaseBundle(): Bundle? {
        return if (this == null) {
            null
        } else {
            Bundle().apply {
                putString("referred_screen", referredScreen)
                putString("number_of_launches", "$numberOfLaunches")
                putString("purchase_inappID", inAppId)
                putString("purchase_price", "$price")
                putString("purchase_currency", "USD")
                putString("buy_pro_screen_id", buyProScreenId)
                productIds?.let { putString("product_ids", it) }
            }
        }
    }

    /**
     * Writes the same keys as toPurchaseBundle except product_ids, with sku placed under
     * purchase_inappID.
     */
    fun PurchaseData.toTrialPurchaseBundle(): Bundle {
        return Bundle().apply {
            putString("referred_screen", referredScreen)
            putString("number_of_launches", numberOfLaunches.toString())
            putString("purchase_inappID", sku)
            putString("purchase_price", price.toString())
            putString("purchase_currency", "USD")
            putString("buy_pro_screen_id", buyProScreenId)
        }
    }

}
