/*
 * Turns a station identifier into a favorite row and stores it through the repository, returning
 * whether the insert succeeded. The numeric type code written here must match the one
 * FavoritesFlow reads back.
 */
package u8

import app.db.entity.DBFavorite as FavoriteEntity2
import app.station.StationId
import app.station.StationId.Spot as SpotId
import app.station.StationId.WeatherStation as WeatherStationId
import util.toTimestamp

internal class AddFavoriteAction(
    private val repository: FavoriteLocationRepository,
    private val location: StationId,
) {
    suspend operator fun invoke(): Boolean {

        // Stored type: 0 = spot, 1 = weather station
        val (id, type) = when (location) {
            is SpotId -> location.id.toString() to 0
            is WeatherStationId -> location.id to 1
            else -> throw IllegalStateException("Unknown favorite location type ${location.javaClass}")
        }

        val entity = FavoriteEntity2(
            id = id,
            isDeleted = false,
            modificationTimestamp = toTimestamp(System.currentTimeMillis()),
            type = type
        )
        return repository.safeInsert(entity)
    }
}
