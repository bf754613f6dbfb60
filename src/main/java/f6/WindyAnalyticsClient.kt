package f6

import util.Timestamps
import a6.AnalyticsStore
import a6.FlushBlock
import android.os.Bundle
import androidx.compose.ui.platform.h1_2
import windy.event.WindyEvent
import kotlinx.coroutines.sync.Mutex

class WindyAnalyticsClient(
    private val repository: AnalyticsStore,
    private val eventBuffer: WindyEventBuffer,
) {
    /**
     * A single lock covers both paths, so a flush and a put never interleave their
     * read-modify-write of the stored events.
     */
    private val mutex = Mutex()

    suspend fun flushEvents() {
        mutex.lock(null)
        try {
            val event = eventBuffer.dataStore.getEvents()
            if (!event.isEmpty) {
                val success = repository.flushWith(FlushBlock(repository, event, null))
                // On failure the events stay stored and are sent again with the next batch.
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
            Timestamps.fromMillis(System.currentTimeMillis()),
            bundle?.let { h1_2.r(it) }
        )
        mutex.lock(null)
        try {
            // Non-null only once the buffer has reached its flush threshold
            val overflow = eventBuffer.putEvent(event)
            // While fewer than three events are stored, nothing is sent.
            if (overflow == null || overflow.isEmpty) return
            val success = repository.flushWith(FlushBlock(repository, overflow, null))
            if (success) {
                eventBuffer.removeEvents(overflow.events)
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
