package app.db.cmi

import app.lansavel.db.database.imp.tables.imp.cmi.CmiDao
import app.windy.cache2.CmiVisitRecord
import app.windy.cache2.ProductSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Visit records kept in the cmi table; a stored is_visited of 1 reads as visited.
 */
class CmiRepository internal constructor(private val dao: CmiDao) : ProductSource {

    override fun getAll(): Flow<List<CmiVisitRecord>> =
        dao.getAll().map { rows -> rows.map { CmiVisitRecord(it.key, it.isVisited == 1) } }
}
