/*
 * Waits one flush interval, then sends a flush event through the pipeline's timeline.
 */
package app.analytics.pipeline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class EventPipelineScheduler(private val scope: CoroutineScope, private val pipeline: EventPipeline) {

    suspend fun run() {
        if (scope.isActive && pipeline.running && !pipeline.scheduled && !pipeline.shutdown) {
            // Set before the delay so that overlapping calls skip until this flush finishes and
            // clears it.
            pipeline.scheduled = true
            val interval = pipeline.flushInterval
            delay(interval)
            val flushEvent = FlushEvent(2, null)
            pipeline.timeline.process(flushEvent)
            pipeline.scheduled = false
        }
    }
}
