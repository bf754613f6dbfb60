/*
 * Holds the favorite table and debug logger that the add and remove actions share.
 */
package u8

import app.db.entity.DBFavorite as FavoriteEntity2
import app.debug.log.DebugLogger
import app.storage2.AlertDao

/**
 * Repository for favorite locations stored in the local database.
 */
class FavoriteLocationRepository(
    val favoriteTable: AlertDao,
    val debug: DebugLogger
) {
    /**
     * Returns true only when observeBy completes without throwing; any Exception is logged and
     * reported as false instead of propagating.
     */
    suspend fun safeInsert(entity: FavoriteEntity2): Boolean {
        return try {
            favoriteTable.observeBy(entity)
            true
        } catch (e: Exception) {
            with(debug) { logError(e) }
            false
        }
    }
}
