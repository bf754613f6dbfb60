package app.storage2

import app.db.entity.DBSpot as SpotEntity2

interface AlertQueryDao {

  suspend fun observeAll(spots: List<SpotEntity2>)

  /**
   * Spots with one of the ids that lie in one of the grid cells.
   */
  suspend fun findAllByIds(ids: List<Long>, cells: List<Int>): List<SpotEntity2>

  suspend fun deleteById(spotKey: Long): Int
}
