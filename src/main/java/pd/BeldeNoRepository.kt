/*
 * Gives access to popup notes: remote ones fetched from the API and mapped, and local ones kept in
 * a map store. Each public method builds a one-shot command object around this repository and
 * invokes it, so commands read storage, mapper, appInfo and api from here.
 */
package pd

import app.info.AppInfo
import beldeno.PopupNote
import popupmapping.PopupNoteMapper
import datasource.MapDataSource
import app.debug.log.DebugLogger
import apibase.ApiProvider
import apibase.BaseApiRepository

class BeldeNoRepository(
    apiProvider: ApiProvider,
    debug: DebugLogger,
    val storage: MapDataSource,
    val mapper: PopupNoteMapper,
    val appInfo: AppInfo
) : BaseApiRepository(apiProvider, debug) {

    suspend fun fetchRemoteNotes(): List<PopupNote> = RemoteBeldeNoFetcher(this)()

    suspend fun saveNotes(notes: List<PopupNote>) = LocalNotesSaver(this, notes)()

    /**
     * Notes are stored under their target event.
     */
    suspend fun getNoteForEvent(eventName: String): PopupNote? = LocalNoteFetcher(this, eventName)()
}
