package h6

import android.os.Bundle

import g6.AnalyticsEvent
import g6.PurchaseData

import n6.PurchaseBundleBuilder

import app.windy.di.ClientWrapper

/**
 * load suspends on the wrapper's getClient and returns its result; subclasses must implement every
 * fetch, submit and update hook declared below.
 */
abstract class BaseRemoteSource<T>(val source: ClientWrapper<T>) {
    suspend fun load(): T = source.getClient()

    abstract suspend fun fetchDefault()

    abstract suspend fun fetchByRequest(request: AnalyticsEvent)

    abstract suspend fun fetchWithBundle(name: String, bundle: Bundle)

    abstract suspend fun fetchByParams(params: PurchaseData)

    abstract suspend fun fetchRecent(request: AnalyticsEvent)

    abstract suspend fun fetchNearby(request: AnalyticsEvent)

    abstract suspend fun fetchForecast(request: AnalyticsEvent)

    abstract suspend fun fetchSummary(params: PurchaseData)

    abstract suspend fun fetchDetails(params: PurchaseData)

    abstract suspend fun submit(builder: PurchaseBundleBuilder)

    abstract suspend fun fetchWithHeaders(headers: Map<String, String>)

    abstract suspend fun fetchById(id: String)

    abstract suspend fun update(id: String, b: Any)
}
