package popupmapping

import app.windy.network.data.popup.notes.PopupNoteData
import beldeno.PopupNote

/**
 * Turns a popup note from the server into the app's PopupNote, field by field.
 */
class PopupNoteMapper {
    fun map(data: PopupNoteData): PopupNote = PopupNote(
        id = data.id,
        targetEvent = data.targetEvent,
        title = data.title,
        url = data.url,
        minNumberOfLaunch = data.minNumberOfLaunch,
        forcedBrowser = data.forcedBrowser,
        numberOfDisplays = data.numberOfDisplays,
        displayPeriod = data.displayPeriod
    )
}
