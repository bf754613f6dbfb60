/*
 * Logs analytics events through AnalyticsStore in batches kept in WindyEventBuffer. logEvent
 * buffers each event and sends the batch once the buffer hands one back, while flushEvents sends
 * whatever is buffered. Both hold one Mutex across the read, send and remove steps. Events are
 * dropped only after a successful send, so a failed send leaves them buffered.
 */
package f6

import analyticsstore.AnalyticsStore
import android.os.Bundle
import windy.event.WindyEvent
import kotlinx.coroutines.sync.Mutex

class WindyAnalyticsClient(
    val repository: AnalyticsStore,
    private val eventBuffer: WindyEventBuffer,
) {
    private val mutex = Mutex()

    suspend fun flushEvents() {
        mutex.lock(null)
        try {
            val event = eventBuffer.dataStore.getEvents()
            if (!event.isEmpty) {
                val success = repository.logEvents(event)
                if (success) {
                    eventBuffer.removeEvents(event.events)
                }
            }
        } finally {
            mutex.unlock(null)
        }
    }

    suspend fun logEvent(name: String, bundle: Bundle?) {
        val event = WindyEvent(
            name,
            System.currentTimeMillis(),
            bundle?.let { b -> b.keySet().associateWith { b.get(it).toString() } }
        )
        mutex.lock(null)
        try {
            // Non-null only once the buffer has reached its flush threshold
            val overflow = eventBuffer.putEvent(event)
            if (overflow == null || overflow.isEmpty) return
            val success = repository.logEvents(overflow)
            if (success) {
                eventBuffer.removeEvents(overflow.events)
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
