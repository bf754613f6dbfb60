/*
 * Turns a flow of station id lists into a flow of raw spot ids. Each emitted list keeps only its
 * Spot entries and maps them to their Long id.
 */
package app.favorites

import app.station.StationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteSpotIdsCollector(private val flow: Flow<List<StationId>>) {

  suspend fun collect(collector: FlowCollector<List<Long>>) {
    flow.collect(FavoriteIdsEmitter(collector))
  }

  class FavoriteIdsEmitter(private val collector: FlowCollector<List<Long>>) :
    FlowCollector<List<StationId>> {
    override suspend fun emit(value: List<StationId>) {
      // Ids that are not spots are dropped, so a list with no spots emits an empty list instead of
      // skipping the emission.
      collector.emit(value.filterIsInstance<StationId.Spot>().map { it.id })
    }
  }
}
