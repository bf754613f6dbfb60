/*
 * Spot access: a batch insert from any Iterable, plus lookups that return plain lists rather than
 * Flows, so each call returns its rows directly.
 */
package app.lansavel.db.database.imp.tables.imp.spot

import androidx.annotation.Keep

@Keep
internal interface SpotDao {

    fun insert(spots: Iterable<SpotEntity>)

    fun getAll(): List<SpotEntity>

    fun findById(id: Long): List<SpotEntity>

    fun findByIds(ids: List<Long>): List<SpotEntity>

    fun findByIdsAndIndexes(ids: List<Long>, indexes: List<Int>): List<SpotEntity>

    fun deleteById(id: Long): Int
}
