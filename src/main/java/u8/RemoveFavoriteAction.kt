/*
 * Deletes the favorite row for a station by its id string, logging any Exception instead of
 * rethrowing, so callers get no failure signal.
 */
package u8

import app.station.StationId
import app.station.toIdString

internal class RemoveFavoriteAction(
    private val repository: FavoriteLocationRepository,
    private val favoriteLocation: StationId,
) {
    suspend operator fun invoke() {
        try {
            repository.favoriteTable.deleteById(favoriteLocation.toIdString())
        } catch (e: Exception) {
            with(repository.debug) {
                logError(e)
            }
        }
    }
}
