/*
 * Converts a flow of nullable stored favorite rows into nullable FavoriteEntity2 values through
 * the owning table's converter. Each collect call collects the wrapped flow again.
 */
package app.db.favorite

import app.lansavel.db.database.imp.tables.imp.favorite.FavoriteEntity
import app.db.entity.DBFavorite as FavoriteEntity2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteByIdFlow(
    private val flow: Flow<FavoriteEntity?>,
    private val table: FavoriteTable,
) : Flow<FavoriteEntity2?> {

    override suspend fun collect(collector: FlowCollector<FavoriteEntity2?>) {
        flow.collect(FavoriteByIdCollector(collector, table))
    }

    class FavoriteByIdCollector(
        private val collector: FlowCollector<FavoriteEntity2?>,
        private val table: FavoriteTable,
    ) : FlowCollector<FavoriteEntity?> {

        override suspend fun emit(value: FavoriteEntity?) {
            // A null row is emitted as null without reaching the converter.
            val type = value?.run { table.converter.convert(this) as FavoriteEntity2 }
            collector.emit(type)
        }
    }
}
