/*
 * Forwards the app's analytics calls to AppsFlyer as named in-app events. Each log method gets the
 * AppsFlyerLib instance from load() and calls its logEvent with the stored context, a fixed event
 * name and a string-keyed parameter map. Cart-style events share buildCartParams and purchase
 * events share buildPurchaseParams, so both send the same six keys with the currency fixed to USD.
 * Generic bundles, including those built for traffic purchases, go through logEvent, which turns
 * the Bundle into a map first.
 */
package j6

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsProvider
import com.appsflyer.AppsFlyerLib
import g6.AnalyticsEvent
import g6.PurchaseData
import h6.BaseRemoteSource
import n6.PurchaseBundleBuilder
import app.windy.di.ClientProvider

class AppsflyerAnalyticsSystem(
    val context: Context,
    client: ClientProvider
) : BaseRemoteSource<AppsFlyerLib>(client.getWrapper(AppsFlyerLib::class.java)) {

    override suspend fun flush() {

    }

    override suspend fun logAddToCart(event: AnalyticsEvent) {
        load().logEvent(
            context,
            "purchase_addToCart",
            buildCartParams(event)
        )
    }

    /**
     * Copies the bundle into a map key by key and leaves out keys whose value is null. A null
     * bundle becomes an empty map, so the event is still sent, just with no parameters.
     */
    override suspend fun logEvent(eventName: String, bundle: Bundle?) {
        load().logEvent(
            context,
            eventName,
            bundle?.let { nonNullMap ->
                buildMap {
                    nonNullMap.keySet().forEach {
                        nonNullMap[it]?.let { data ->
                            put(it, data)
                        }
                    }
                }
            } ?: emptyMap()
        )
    }

    override suspend fun logPurchase(event: PurchaseData) {
        load().logEvent(
            context,
            "purchase_purchased",
            buildPurchaseParams(event)
        )
    }

    override suspend fun logPurchaseCancelled(event: AnalyticsEvent) {
        load().logEvent(
            context,
            "purchase_canceled",
            buildCartParams(event)
        )
    }

    override suspend fun logPurchaseError(event: AnalyticsEvent) {
        load().logEvent(
            context,
            "purchase_error",
            buildCartParams(event)
        )
    }

    override suspend fun logStartCheckout(event: AnalyticsEvent) {
        load().logEvent(
            context,
            "purchase_startCheckout",
            buildCartParams(event)
        )
    }

    override suspend fun logStartNonTrial(event: PurchaseData) {
        load().logEvent(
            context,
            "purchase_start_non_trial",
            buildPurchaseParams(event)
        )
    }

    override suspend fun logStartTrial(event: PurchaseData) {
        load().logEvent(
            context,
            "purchase_start_trial",
            buildPurchaseParams(event)
        )
    }

    override suspend fun logTrafficPurchase(bundleBuilder: PurchaseBundleBuilder) {
        val bundle = bundleBuilder.toBundle(AnalyticsProvider.Appsflyer)
        // The bundle is built once for the Appsflyer provider and then sent under each source name
        // as the event name. With no sources, nothing is logged.
        bundleBuilder.sources.forEach { source ->
            logEvent(source, bundle)
        }
    }

    override suspend fun setArrayUserIdentities(map: Map<String, String>) {

    }

    override suspend fun setUserId(userId: String) {
        load().setCustomerUserId(userId)
    }

    override suspend fun setUserIdentity(key: String, value: Any) {

    }

    /**
     * Returns null rather than an empty map when event is null. Numeric fields are turned into
     * strings through templates, so a numberOfLaunches of 3 is sent as "3", and the price is sent
     * as its string form.
     */
    fun buildCartParams(event: AnalyticsEvent?) = event?.let {
        buildMap {
            put("referred_screen", it.referredScreen)
            put("number_of_launches", "${it.numberOfLaunches}")
            put("purchase_inappID", it.inAppId)
            put("purchase_price", "${it.price}")
            put("purchase_currency", "USD")
            put("buy_pro_screen_id", it.buyProScreenId)
        }
    }

    fun buildPurchaseParams(purchase: PurchaseData) = buildMap {
        put("referred_screen", purchase.referredScreen)
        put("number_of_launches", "${purchase.numberOfLaunches}")
        put("purchase_inappID", purchase.sku)
        // Unlike buildCartParams, the price and sku are put in as they are, with no string
        // templating.
        put("purchase_price", purchase.price)
        put("purchase_currency", "USD")
        put("buy_pro_screen_id", purchase.buyProScreenId)
    }
}
