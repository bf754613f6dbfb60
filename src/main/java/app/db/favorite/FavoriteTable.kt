/*
 * Implements AlertDao over a FavoriteDao, wrapping its reactive queries in flows that convert rows
 * through one mode-0 FavoriteConverter and storing entities through the reverse mapping.
 */
package app.db.favorite

import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteDao
import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteEntity
import app.db.entity.DBFavorite as FavoriteEntity2
import app.storage2.AlertDao
import kotlinx.coroutines.flow.Flow

class FavoriteTable internal constructor(
    private val dao: FavoriteDao,
) : AlertDao {

    /**
     * Mode 0 selects the favorite mapping; both flow wrappers reach this converter through the
     * table.
     */
    val converter = FavoriteConverter(0)

    /**
     * Converts each stored row to a FavoriteEntity2, keeping the order.
     */
    internal fun convertAll(rows: List<FavoriteEntity>): List<FavoriteEntity2> = rows.map { converter.convert(it) as FavoriteEntity2 }

    override fun findById(id: Long): Flow<FavoriteEntity2?> {
        return FavoriteByIdFlow(dao.findById(id), this)
    }

    override fun getAll(): Flow<List<FavoriteEntity2>> {
        return FavoriteListFlow(dao.getAll(), this)
    }

    override suspend fun deleteById(id: String): Int {
        return dao.deleteById(id)
    }

    override suspend fun observeBy(alert: FavoriteEntity2) {
        // Stores the alert by converting it back to a row and passing it to the DAO insert.
        dao.insert(converter.convertBack(alert) as FavoriteEntity)
    }
}
