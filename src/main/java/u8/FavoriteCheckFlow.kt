/*
 * Reduces a stream of optional favorite rows to a stream of flags. Each upstream value becomes
 * true when a row is present and false when it is null, in the same order.
 */
package u8

import app.db.entity.DBFavorite as FavoriteEntity2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteCheckFlow(private val upstream: Flow<FavoriteEntity2?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FavoriteCheckCollector(collector))
    }

    private class FavoriteCheckCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<FavoriteEntity2?> {
        override suspend fun emit(value: FavoriteEntity2?) {
            collector.emit(value != null)
        }
    }
}
