/*
 * Favorites access: getAll and findById return Flows, insert adds one entity, and deleteById
 * returns an Int.
 */
package app.lansavel.db.database.imp.tables.imp.favorite

import androidx.annotation.Keep

import kotlinx.coroutines.flow.Flow

@Keep
internal interface FavoriteDao {
    fun getAll(): Flow<List<FavoriteEntity>>

    fun findById(id: Long): Flow<FavoriteEntity>

    fun insert(favorite: FavoriteEntity)

    fun deleteById(id: String): Int
}
