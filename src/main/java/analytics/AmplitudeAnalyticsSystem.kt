/*
 * Sends purchase, cart and generic app events, plus user properties, to the Amplitude client that
 * load() returns. Each purchase log method picks a fixed event name, turns its input into a string
 * map through buildCartParams or buildPurchaseParams, and passes both to track. User identity
 * methods gather properties into an Identify object and send it with a single identify call. flush
 * does nothing.
 */
package analytics

import android.os.Bundle
import app.analytics.AnalyticsProvider
import app.windy.di.ClientProvider
import com.amplitude.core.events.Identify
import g6.AnalyticsEvent
import g6.PurchaseData
import h6.BaseRemoteSource
import com.amplitude.android.Amplitude as AmplitudeClient
import n6.PurchaseBundleBuilder

class AmplitudeAnalyticsSystem(
    provider: ClientProvider
) : BaseRemoteSource<AmplitudeClient>(
    provider.getWrapper(AmplitudeClient::class.java)
) {
    override suspend fun flush() {
        // No-op
    }

    override suspend fun logAddToCart(event: AnalyticsEvent) {
        load().track("purchase_addToCart", buildCartParams(event))
    }

    override suspend fun logEvent(name: String, bundle: Bundle?) {
        if (bundle != null) {
            // Each bundle key maps to its raw value, so non-string values keep their types; a
            // bundle holding "screen"="map" becomes mapOf("screen" to "map").
            load().track(name, bundle.keySet().associateWith { bundle.get(it) })
        } else {
            load().track(name)
        }
    }

    override suspend fun logPurchase(data: PurchaseData) {
        load().track("purchase_purchased", buildPurchaseParams(data))
    }

    override suspend fun logPurchaseCancelled(event: AnalyticsEvent) {
        load().track("purchase_canceled", buildCartParams(event))
    }

    override suspend fun logPurchaseError(event: AnalyticsEvent) {
        load().track("purchase_error", buildCartParams(event))
    }

    override suspend fun logStartCheckout(event: AnalyticsEvent) {
        load().track("purchase_startCheckout", buildCartParams(event))
    }

    override suspend fun logStartNonTrial(data: PurchaseData) {
        load().track("purchase_start_non_trial", buildPurchaseParams(data))
    }

    override suspend fun logStartTrial(data: PurchaseData) {
        load().track("purchase_start_trial", buildPurchaseParams(data))
    }

    override suspend fun logTrafficPurchase(builder: PurchaseBundleBuilder) {
        // One bundle is built for the Amplitude provider and reused, so every source name is
        // logged as its own event with identical properties; an empty sources list logs nothing.
        val bundle = builder.toBundle(AnalyticsProvider.Amplitude)

        builder.sources.forEach { name ->
            logEvent(name, bundle)
        }
    }

    override suspend fun setArrayUserIdentities(headers: Map<String, String>) {
        val identifyObject = Identify()

        // All headers go into one Identify, so they reach the client in a single identify call
        // rather than one call per header.
        headers.forEach { entry ->
            identifyObject.set(entry.key, entry.value)
        }

        load().identify(identifyObject)
    }

    /**
     * This returns as soon as the client has taken the id, so the id may not be applied yet when the
     * caller continues.
     */
    override suspend fun setUserId(id: String) {
        load().setUserId(id)
    }

    // Add key value pair
    override suspend fun setUserIdentity(name: String, value: Any) {
        val identifyObject = Identify()

        // The value is stored as its string form, so 3 is sent as "3".
        identifyObject.set(name, value.toString())
        load().identify(identifyObject)
    }

    /**
     * A null event gives null properties. The callers in this class pass a non-null event, so only
     * outside callers can hit that branch.
     */
    fun buildCartParams(event: AnalyticsEvent?): Map<String, String>? {
        if (event == null)
            return null

        // Currency is fixed at "USD" whatever the event holds, and the price is stringified, so
        // 4.99 becomes "4.99".
        return mapOf(
            "referred_screen" to event.referredScreen,
            "number_of_launches" to event.numberOfLaunches.toString(),
            "purchase_inappID" to event.inAppId,
            "purchase_price" to event.price.toString(),
            "purchase_currency" to "USD",
            "buy_pro_screen_id" to event.buyProScreenId
        )
    }

    /**
     * Uses the same keys as buildCartParams, so cart and purchase events line up, but the in-app
     * id comes from the sku.
     */
    fun buildPurchaseParams(data: PurchaseData): Map<String, String> {
        return mapOf(
            "referred_screen" to data.referredScreen,
            "number_of_launches" to data.numberOfLaunches.toString(),
            "purchase_inappID" to data.sku,
            "purchase_price" to data.price.toString(),
            "purchase_currency" to "USD",
            "buy_pro_screen_id" to data.buyProScreenId
        )
    }
}
