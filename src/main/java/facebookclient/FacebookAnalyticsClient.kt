/*
 * Logs purchase-funnel and custom events to the logger that load returns. Every typed event
 * becomes a Bundle through one of two private builders and then goes through logEvent, so each one
 * ends in a single logger call. Of the identity setters, only setUserId reaches the SDK; the other
 * two do nothing.
 */
package facebookclient

import android.os.Bundle
import app.analytics.AnalyticsProvider
import app.windy.di.ClientProvider
import com.facebook.appevents.AppEventsLogger
import g6.AnalyticsEvent
import g6.PurchaseData
import h6.BaseRemoteSource
import n6.PurchaseBundleBuilder

/**
 * The Facebook entry of the systems map: events go to the app-events logger under the same names
 * and keys as the other systems.
 */
class FacebookAnalyticsClient(clientProvider: ClientProvider) :
    BaseRemoteSource<AppEventsLogger>(clientProvider.getWrapper(AppEventsLogger::class.java)) {

    /**
     * Sends the events the logger has queued.
     */
    override suspend fun flush() {
        load().flush()
    }

    override suspend fun logAddToCart(event: AnalyticsEvent) {
        logEvent("purchase_addToCart", event.toBundle())
    }

    override suspend fun logEvent(name: String, bundle: Bundle?) {
        load().logEvent(name, bundle)
    }

    override suspend fun logPurchase(data: PurchaseData) {
        logEvent("purchase_purchased", data.toBundle())
    }

    override suspend fun logPurchaseCancelled(event: AnalyticsEvent) {
        logEvent("purchase_canceled", event.toBundle())
    }

    override suspend fun logPurchaseError(event: AnalyticsEvent) {
        logEvent("purchase_error", event.toBundle())
    }

    override suspend fun logStartCheckout(event: AnalyticsEvent) {
        logEvent("purchase_startCheckout", event.toBundle())
    }

    override suspend fun logStartNonTrial(data: PurchaseData) {
        logEvent("purchase_start_non_trial", data.toBundle())
    }

    override suspend fun logStartTrial(data: PurchaseData) {
        logEvent("purchase_start_trial", data.toBundle())
    }

    override suspend fun logTrafficPurchase(builder: PurchaseBundleBuilder) {
        // One bundle built for Facebook is shared by all sources, and each source name is logged
        // as its own event, so two sources give two logEvent calls with identical bundles.
        val bundle = builder.toBundle(AnalyticsProvider.Facebook)
        builder.sources.forEach { logEvent(it, bundle) }
    }

    /**
     * Left empty, so header identities never reach Facebook.
     */
    override suspend fun setArrayUserIdentities(headers: Map<String, String>) {
    }

    override suspend fun setUserId(id: String) {
        // Getting the logger initializes the SDK, which the static setter needs.
        load()
        AppEventsLogger.setUserID(id)
    }

    override suspend fun setUserIdentity(name: String, value: Any) {
    }

    /**
     * Both builders write the same six keys so that all purchase events line up. Numbers go as
     * text, so a price of 5 becomes "5", and the currency is always "USD".
     */
    private fun AnalyticsEvent.toBundle() = Bundle().apply {
        putString("referred_screen", referredScreen)
        putString("number_of_launches", "$numberOfLaunches")
        putString("purchase_inappID", inAppId)
        putString("purchase_price", "$price")
        putString("purchase_currency", "USD")
        putString("buy_pro_screen_id", buyProScreenId)
    }

    private fun PurchaseData.toBundle() = Bundle().apply {
        putString("referred_screen", referredScreen)
        putString("number_of_launches", "$numberOfLaunches")
        // PurchaseData names the product by sku, and its price is already text, so both go in
        // unchanged.
        putString("purchase_inappID", sku)
        putString("purchase_price", price)
        putString("purchase_currency", "USD")
        putString("buy_pro_screen_id", buyProScreenId)
    }
}
