/*
 * Declares DBFavorite access: flows of all rows or one by id, plus observeBy and deleteById.
 */
package app.storage2

import app.db.entity.DBFavorite as FavoriteEntity2
import kotlinx.coroutines.flow.Flow

interface AlertDao {

  fun getAll(): Flow<List<FavoriteEntity2>>

  fun findById(alertId: Long): Flow<FavoriteEntity2?>

  suspend fun observeBy(data: FavoriteEntity2)

  suspend fun deleteById(spotKey: String): Int
}
