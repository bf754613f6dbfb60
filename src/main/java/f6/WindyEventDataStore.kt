/*
 * Reads the buffered events from the DataStore by decoding the JSON string under the events key
 * with Gson.
 */
package f6

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import windy.event.WindyBulkEvent
import kotlinx.coroutines.flow.first

class WindyEventDataStore(val dataStore: DataStore<Preferences>) {
    val gson = Gson()

    suspend fun getEvents(): WindyBulkEvent {
        // Takes only the current stored snapshot.
        val prefs = dataStore.data.first()
        val json = prefs[eventsKey]
        // A missing or empty value gives an empty bulk instead of calling Gson.
        return if (json.isNullOrEmpty()) {
            WindyBulkEvent(emptyList())
        } else {
            gson.fromJson(json, WindyBulkEvent::class.java)
        }
    }

    companion object {
        val eventsKey = stringPreferencesKey("events")
    }
}
