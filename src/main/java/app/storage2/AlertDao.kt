package app.storage2

import dbsource.ItemSource
import dbsource.ListSource
import app.db.entity.FavoriteEntity2

/**
 * Every lookup and delete result is nullable, so callers must handle null.
 */
interface AlertDao {

  fun getAll(): ListSource?

  fun findById(alertId: Long): ItemSource?

  fun observeBy(data: FavoriteEntity2?)

  fun deleteById(spotKey: String?): Int?
}
