package popupdata

import android.content.Context
import beldeno.PopupNote
import com.google.gson.Gson
import datasource.MapDataSource

/**
 * Keeps the popup notes loaded from the server in shared preferences, one JSON entry per note,
 * stored under the note's target event: the id BeldeNoManager looks a note up by.
 */
class PopupPreferences(context: Context) : MapDataSource {

    private val prefs = context.getSharedPreferences("popup_notes", Context.MODE_PRIVATE)

    private val gson = Gson()

    /**
     * Null when no note is stored for this id.
     */
    override suspend fun fetchItem(id: String): PopupNote? =
        prefs.getString(id, null)?.let { gson.fromJson(it, PopupNote::class.java) }

    override suspend fun clear() {
        prefs.edit().clear().commit()
    }

    override suspend fun saveAll(items: List<PopupNote>) {
        val editor = prefs.edit()
        for (note in items) {
            editor.putString(note.targetEvent, gson.toJson(note))
        }
        editor.commit()
    }
}
