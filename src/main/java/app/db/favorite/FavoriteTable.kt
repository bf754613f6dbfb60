package app.db.favorite

import animation.AnimatedProperty
import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteDao
import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteEntity
import app.db.entity.FavoriteEntity2
import app.storage2.AlertDao

class FavoriteTable(
    private val dao: FavoriteDao,
) : AnimatedProperty<FavoriteEntity2>(FavoriteConverter(0)), AlertDao {

    override fun findById(id: Long): FavoriteByIdFlow {
        return FavoriteByIdFlow(dao.findById(id), this)
    }

    override fun getAll(): FavoriteListFlow {
        return FavoriteListFlow(dao.getAll(), this)
    }

    override suspend fun deleteById(id: String): Int {
        return dao.deleteById(id)
    }

    /**
     * Converts back before insert, storing isDeleted true as 1.
     */
    override suspend fun observeBy(alert: FavoriteEntity2) {
        dao.insert(converter.convertBack(alert) as FavoriteEntity)
    }
}
