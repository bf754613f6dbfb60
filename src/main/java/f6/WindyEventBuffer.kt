/*
 * Keeps the event buffer as one JSON string in the DataStore, and rewrites the whole list on each
 * put or removal.
 */
package f6

import android.app.Application
import androidx.datastore.preferences.core.edit
import windy.event.WindyBulkEvent
import windy.event.WindyEvent

class WindyEventBuffer(context: Application) {
    val dataStore = WindyEventDataStore(context.eventBufferDataStore)
    private val threshold = 3

    // Stores the event and returns all buffered events once there are at least `threshold` of them
    suspend fun putEvent(event: WindyEvent): WindyBulkEvent? {
        val events = dataStore.getEvents().events.toMutableList()
        events.add(event)
        val bulk = WindyBulkEvent(events)
        dataStore.dataStore.edit {
            it[WindyEventDataStore.eventsKey] = dataStore.gson.toJson(bulk)
        }
        // With threshold 3, the third stored event returns a bulk of all three and earlier puts
        // return null. Every later put returns the whole buffer again until events are removed.
        return if (bulk.eventCount >= threshold) bulk else null
    }

    suspend fun removeEvents(events: List<WindyEvent>) {
        val current = dataStore.getEvents().events.toMutableList()
        current.removeAll(events)
        val bulk = WindyBulkEvent(current)
        dataStore.dataStore.edit {
            it[WindyEventDataStore.eventsKey] = dataStore.gson.toJson(bulk)
        }
    }
}
