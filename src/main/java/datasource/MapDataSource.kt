/*
 * Suspending store for PopupNote items: fetch one by id, clear, save a list.
 */
package datasource

import beldeno.PopupNote

interface MapDataSource {
    suspend fun fetchItem(id: String): PopupNote?
    suspend fun clear()
    suspend fun saveAll(items: List<PopupNote>)
}
