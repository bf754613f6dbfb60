/*
 * Converts each emitted list of stored favorite rows into a list of station identifiers, emitting
 * one list per upstream list. Rows marked deleted are left out, and the type code chooses which
 * identifier to build.
 */
package u8

import app.db.entity.DBFavorite as FavoriteEntity2
import app.station.StationId
import app.station.StationId.Spot as SpotId
import app.station.StationId.WeatherStation as WeatherStationId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoritesFlow(
    private val upstream: Flow<List<FavoriteEntity2>>,
    private val repository: FavoriteLocationRepository,
) : Flow<List<StationId>> {

    override suspend fun collect(collector: FlowCollector<List<StationId>>) {
        upstream.collect(FavoritesFlowCollector(collector, repository))
    }

    private class FavoritesFlowCollector(
        private val collector: FlowCollector<List<StationId>>,
        private val repository: FavoriteLocationRepository,
    ) : FlowCollector<List<FavoriteEntity2>> {

        override suspend fun emit(value: List<FavoriteEntity2>) {
            collector.emit(
                value.mapNotNull { favorite ->
                    if (favorite.isDeleted) return@mapNotNull null

                    // Stored type: 0 = spot, 1 = weather station
                    with(favorite) {
                        // An unknown type code throws, which ends collection with that exception
                        // rather than skipping the row.
                        when (type) {
                            1 -> WeatherStationId(id)
                            // Spot ids are stored as text. "42" becomes SpotId(42), while text
                            // that is not a valid Long, such as "abc", yields null and the row is
                            // silently dropped.
                            0 -> {
                                val longId = id.toLongOrNull()
                                longId?.let { SpotId(it) }
                            }
                            else -> throw IllegalStateException("Unknown location type: $type")
                        }
                    }
                }
            )
        }
    }
}
