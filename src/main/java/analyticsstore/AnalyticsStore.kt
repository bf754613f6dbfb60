package analyticsstore

import app.debug.log.DebugLogger
import apibase.ApiProvider
import apibase.BaseApiRepository
import windy.event.WindyBulkEvent

/**
 * The server side of the internal analytics: event batches and user identities.
 */
class AnalyticsStore(
    apiProvider: ApiProvider,
    debug: DebugLogger
) : BaseApiRepository(apiProvider, debug) {

    /** True only when the server accepted the batch, so the caller may drop it. */
    suspend fun logEvents(events: WindyBulkEvent): Boolean = safeApiPostResult {
        api.logAnalyticsEvents(events).await()
    }

    suspend fun saveUserIdentity(name: String, value: String) = safeApiPost {
        api.setUserIdentity(name, value).await()
    }

    suspend fun saveUserIdentities(identities: Map<String, String>) = safeApiPost {
        api.setUserIdentities(identities).await()
    }
}
