/*
 * Defines the contract for a remote analytics sink built on a client of type T: the source wrapper
 * supplies that client, and each subclass turns flush, event, purchase, checkout and user-identity
 * calls into suspending calls on it.
 */
package h6

import android.os.Bundle

import g6.AnalyticsEvent
import g6.PurchaseData

import n6.PurchaseBundleBuilder

import app.windy.di.ClientWrapper

/**
 * load suspends on the wrapper's getClient and returns its result; subclasses must implement every
 * log and set hook declared below.
 */
abstract class BaseRemoteSource<T>(val source: ClientWrapper<T>) {
    suspend fun load(): T = source.getClient()

    abstract suspend fun flush()

    abstract suspend fun logAddToCart(event: AnalyticsEvent)

    /**
     * The bundle is nullable, so implementations must accept an event logged with no parameters.
     */
    abstract suspend fun logEvent(name: String, bundle: Bundle?)

    abstract suspend fun logPurchase(data: PurchaseData)

    abstract suspend fun logPurchaseCancelled(event: AnalyticsEvent)

    abstract suspend fun logPurchaseError(event: AnalyticsEvent)

    abstract suspend fun logStartCheckout(event: AnalyticsEvent)

    abstract suspend fun logStartNonTrial(data: PurchaseData)

    abstract suspend fun logStartTrial(data: PurchaseData)

    abstract suspend fun logTrafficPurchase(builder: PurchaseBundleBuilder)

    abstract suspend fun setArrayUserIdentities(headers: Map<String, String>)

    abstract suspend fun setUserId(id: String)

    abstract suspend fun setUserIdentity(name: String, value: Any)
}
