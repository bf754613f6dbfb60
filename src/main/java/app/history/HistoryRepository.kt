/*
 * Exposes the repository taken from the given providers as storage whose getAll yields the
 * records' keys.
 */
package app.history

import app.windy.cache2.ProductSource
import app.map.provider.MapProviders
import app.storage.Storage

class HistoryRepository(
    databaseManager: MapProviders
) : Storage {

    private val storage: ProductSource = databaseManager.getCmiRepository()

    override fun getAll(): HistoryFlow {
        return HistoryFlow(storage.getAll())
    }
}
