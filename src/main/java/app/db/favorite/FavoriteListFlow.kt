/*
 * Wraps a flow of stored favorite row lists so the owning table converts each emitted list to
 * FavoriteEntity2 before it goes downstream.
 */
package app.db.favorite

import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteEntity
import app.db.entity.DBFavorite as FavoriteEntity2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteListFlow(private val flow: Flow<List<FavoriteEntity>>, private val table: FavoriteTable) : Flow<List<FavoriteEntity2>> {
    override suspend fun collect(collector: FlowCollector<List<FavoriteEntity2>>) {
        flow.collect(FavoriteListCollector(collector, table))
    }

    class FavoriteListCollector(
        private val collector: FlowCollector<List<FavoriteEntity2>>,
        private val table: FavoriteTable,
    ) : FlowCollector<List<FavoriteEntity>> {
        override suspend fun emit(value: List<FavoriteEntity>) {
            // An empty list converts to an empty list and is still emitted, so collectors see the
            // table become empty.
            val entities = table.convertAll(value)
            collector.emit(entities)
        }
    }
}
