package u8

import app.db.entity.FavoriteEntity2
import app.station.StationId
import app.station.StationId.SpotId
import app.station.StationId.WeatherStationId
import util.timestamp

internal class AddFavoriteAction(
    private val repository: FavoriteLocationRepository,
    private val location: StationId,
) {
    /**
     * Returns the result of safeInsert: true if the insert call completed, false if it threw. An
     * unrecognized StationId subtype throws here instead of returning false.
     */
    suspend operator fun invoke(): Boolean {

        // Stored type: 0 = spot, 1 = weather station
        val (id, type) = when (location) {
            is SpotId -> location.spotId.toString() to 0
            is WeatherStationId -> location.stationId to 1
            else -> throw IllegalStateException("Unknown favorite location type ${location.javaClass}")
        }

        val entity = FavoriteEntity2(
            favoriteId = id,
            isDeleted = false,
            observedAt = System.currentTimeMillis().timestamp(),
            type = type
        )
        return repository.safeInsert(entity)
    }
}
