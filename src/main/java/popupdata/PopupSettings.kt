package popupdata

import android.content.Context
import beldeno.PopupNote
import datasource.MapItemPredicate

/**
 * Remembers which popup notes were already shown, by note id, in shared preferences.
 */
class PopupSettings(context: Context) : MapItemPredicate {

    private val prefs = context.getSharedPreferences("popup_notes_shown", Context.MODE_PRIVATE)

    /**
     * True when this note has been shown before.
     */
    override suspend fun matches(note: PopupNote): Boolean =
        prefs.getStringSet(SHOWN_IDS_KEY, emptySet())!!.contains(note.id)

    /**
     * Records the note as shown.
     */
    override suspend fun process(note: PopupNote): Any? {
        val shown = prefs.getStringSet(SHOWN_IDS_KEY, emptySet())!!.toMutableSet()
        shown.add(note.id)
        prefs.edit().putStringSet(SHOWN_IDS_KEY, shown).commit()
        return null
    }

    private companion object {
        const val SHOWN_IDS_KEY = "shown_ids"
    }
}
