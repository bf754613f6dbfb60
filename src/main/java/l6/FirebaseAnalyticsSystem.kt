/*
 * Sends analytics events to Firebase Analytics. Each log method turns its event or purchase data
 * into a Bundle and passes it, under a fixed event name, to the FirebaseAnalytics client returned
 * by load(). That client comes from the wrapper the ClientProvider supplies to BaseRemoteSource.
 * User ids and identities become the Firebase user id and user properties.
 */
package l6

import android.os.Bundle
import app.analytics.AnalyticsProvider
import com.google.firebase.analytics.FirebaseAnalytics
import g6.AnalyticsEvent
import g6.PurchaseData
import h6.BaseRemoteSource
import n6.PurchaseBundleBuilder
import app.windy.di.ClientProvider

class FirebaseAnalyticsSystem(clientProvider: ClientProvider) :
    BaseRemoteSource<FirebaseAnalytics>(clientProvider.getWrapper(FirebaseAnalytics::class.java)) {

    /**
     * Events go straight to the client, so there is nothing to flush.
     */
    override suspend fun flush() {
        // do nothing
    }

    override suspend fun logAddToCart(params: AnalyticsEvent) {
        val bundle = params.toScreenGa()
        load().logEvent("purchase_addToCart", bundle)
    }

    override suspend fun logEvent(eventName: String, params: Bundle?) {
        load().logEvent(eventName, params)
    }

    override suspend fun logPurchase(params: PurchaseData) {
        val bundle = params.toPurchase()
        load().logEvent("purchase_purchased", bundle)
    }

    override suspend fun logPurchaseCancelled(params: AnalyticsEvent) {
        val bundle = params.toScreenGa()
        load().logEvent("purchase_canceled", bundle)
    }

    override suspend fun logPurchaseError(params: AnalyticsEvent) {
        val bundle = params.toScreenGa()
        load().logEvent("purchase_error", bundle)
    }

    override suspend fun logStartCheckout(params: AnalyticsEvent) {
        val bundle = params.toScreenGa()
        load().logEvent("purchase_startCheckout", bundle)
    }

    override suspend fun logStartNonTrial(params: PurchaseData) {
        val bundle = params.toPurchase()
        load().logEvent("purchase_start_non_trial", bundle)
    }

    override suspend fun logStartTrial(params: PurchaseData) {
        val bundle = params.toPurchase()
        load().logEvent("purchase_start_trial", bundle)
    }

    override suspend fun logTrafficPurchase(builder: PurchaseBundleBuilder) {
        val bundle = builder.toBundle(AnalyticsProvider.Firebase)
        // Each source gets its own event named "fireb_" plus the source text, so source "ads" logs
        // "fireb_ads"; all of them share one bundle built for the Firebase provider, and an empty
        // source list logs nothing.
        builder.sources.forEach { logEvent(eventName = "fireb_%s".format(it), params = bundle) }
    }

    override suspend fun setArrayUserIdentities(headers: Map<String, String>) {
        headers.forEach {
            // sets each entry as a user property
            load().setUserProperty(it.key, it.value)
        }
    }

    override suspend fun setUserId(id: String) {
        load().setUserId(id)
    }

    /**
     * The value is stored as its toString text because Firebase user properties take strings, so 3
     * becomes "3".
     */
    override suspend fun setUserIdentity(key: String, value: Any) {
        val analytics = load()
        val stringValue = value.toString()
        analytics.setUserProperty(key, stringValue)
    }


    /**
     * A null receiver yields a null bundle, which means the event is logged with no parameters;
     * the currency is always "USD" whatever the event holds.
     */
    private fun AnalyticsEvent?.toScreenGa(): Bundle? {
        if (this == null) return null
        return Bundle().apply {
            putString("referred_screen", this@toScreenGa.referredScreen)
            putInt("number_of_launches", this@toScreenGa.numberOfLaunches)
            putString("purchase_inappID", this@toScreenGa.inAppId)
            putInt("purchase_price", price)
            putString("purchase_currency", "USD")
            putString("buy_pro_screen_id", this@toScreenGa.buyProScreenId)
        }
    }

    /**
     * Uses the same keys as toScreenGa, so both event kinds share one parameter layout, but here
     * the in-app id comes from sku and the price from priceInUsd.
     */
    private fun PurchaseData.toPurchase() =
        Bundle().apply {
            putString("referred_screen", this@toPurchase.referredScreen)
            putInt("number_of_launches", this@toPurchase.numberOfLaunches)
            putString("purchase_inappID", this@toPurchase.sku)
            putInt("purchase_price", priceInUsd)
            putString("purchase_currency", "USD")
            putString("buy_pro_screen_id", this@toPurchase.buyProScreenId)
        }
}
