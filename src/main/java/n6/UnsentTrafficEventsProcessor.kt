/*
 * Turns server-side unsent traffic events into purchase analytics bundles and keeps their sent
 * status in step between the server and local storage. getEvents first reports ids that
 * setEventsSent stored locally after a failed server call. It then fetches pending events and
 * builds one bundle per event through createTrafficEvent, which looks up product details by sku.
 * All work runs on the IO dispatcher.
 */
package n6

import app.windy.network.data.analytics.UnsentTrafficEvent
import b6.LocalTrafficRepository
import b6.RemoteUnsentTrafficEventRepository
import b7.DetailsState
import g6.PurchaseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import purchases.ProductDetailsStateHolder

class UnsentTrafficEventsProcessor(
    private val remoteDataSource: RemoteUnsentTrafficEventRepository,
    private val localRepository: LocalTrafficRepository,
    private val trafficPurchaseEventFactory: TrafficPurchaseEventFactory,
    private val productDetailsStateHolder: ProductDetailsStateHolder
) {
    suspend fun createTrafficEvent(event: UnsentTrafficEvent, numberOfLaunches: Int): PurchaseBundleBuilder? =
        withContext(Dispatchers.IO) {
            // Only the first emitted state is read; unless it is already Success the event is
            // skipped, as it also is when no detail matches the sku.
            val stateSuccess = productDetailsStateHolder.state.first() as? DetailsState.Success
                ?: return@withContext null
            val detail = stateSuccess.details.find { it.id == event.sku } ?: return@withContext null
            return@withContext trafficPurchaseEventFactory.create(
                PurchaseData(
                    event.orderId,
                    detail.id,
                    PurchaseData.PurchasePeriod.values()[detail.type - 1],
                    detail.priceCurrencyCode,
                    detail.price,
                    detail.priceUSD,
                    detail.name,
                    "",
                    "trial_end_or_renewal",
                    numberOfLaunches,
                    false,
                    "from_server"
                )
            )
        }

    suspend fun getEvents(numberOfLaunches: Int): Map<UnsentTrafficEvent, PurchaseBundleBuilder> =
        withContext(Dispatchers.IO) {
            // Ids stored locally are reported to the server first and cleared once accepted
            val eventIds = localRepository.getUnsentTrafficEventIds()
            if (eventIds.isNotEmpty()) {
                if (!remoteDataSource.setTrafficEventsSent(eventIds)) {
                    // If the server rejects the stored ids, nothing is fetched and the ids stay
                    // stored for the next call.
                    return@withContext emptyMap()
                }
                localRepository.deleteTrafficEvents(eventIds)
            }
            val events = remoteDataSource.getUnsentTrafficEvents()
            if (events.isEmpty()) {
                return@withContext emptyMap()
            }
            // Keeps the server's event order; events whose details cannot be resolved are left
            // out.
            val result = LinkedHashMap<UnsentTrafficEvent, PurchaseBundleBuilder>()
            for (event in events) {
                val trafficEvent = createTrafficEvent(event, numberOfLaunches)
                if (trafficEvent != null) {
                    result[event] = trafficEvent
                }
            }
            result
        }

    suspend fun setEventsSent(events: Set<UnsentTrafficEvent>) {
        withContext(Dispatchers.IO) {
            val ids = events.map { it.id }.toSet()
            // On failure the ids are stored locally, so getEvents reports them again before
            // fetching.
            if (!remoteDataSource.setTrafficEventsSent(ids)) {
                localRepository.markTrafficEventsSent(ids)
            }
        }
    }
}
