package app.storage2

import app.db.entity.FavoriteEntity2

interface AlertQueryDao {

  fun saveAll(alerts: ArrayList<*>?)

  /**
   * Both the incoming entities and the existing list may be null.
   */
  fun mergeAll(alert: List<FavoriteEntity2?>?, existing: ArrayList<*>?): ArrayList<*>?

  fun deleteById(spotKey: Long): Int?
}
