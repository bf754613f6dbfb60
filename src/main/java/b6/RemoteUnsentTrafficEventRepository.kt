/*
 * Fetches unsent traffic events from the API and marks given ones as sent, wrapping both calls in
 * the base repository's safe helpers; a null fetch result becomes an empty list.
 */
package b6

import app.windy.network.data.analytics.UnsentTrafficEvent
import app.debug.log.DebugLogger
import apibase.ApiProvider
import apibase.BaseApiRepository

class RemoteUnsentTrafficEventRepository(
    apiProvider: ApiProvider,
    debug: DebugLogger
) : BaseApiRepository(apiProvider, debug) {

    suspend fun getUnsentTrafficEvents(): List<UnsentTrafficEvent> {

        val events = safeApiGet {
            api.getUnsentTrafficEvents().await()
        }

        return events ?: emptyList()
    }

    suspend fun setTrafficEventsSent(trafficEventIds: Set<Long>) = safeApiPostResult {
        // IDs go to the API as one comma-joined string, so {3, 7} becomes "3,7".
        val trafficEventIdString = trafficEventIds.joinToString(",")
        api.markTrafficEventsSent(trafficEventIdString).await()
    }
}
