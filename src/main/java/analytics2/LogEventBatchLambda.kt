/*
 * Sends a named event and its Bundle to each system that manager.systems.forEach visits, with
 * handlers spread ahead of the block.
 */
package analytics2

import android.os.Bundle
import app.analytics.AnalyticsProvider

public class LogEventBatchLambda(
    private val manager: AnalyticsManager,
    private val handlers: Array<AnalyticsProvider>,
    private val eventName: String,
    private val params: Bundle
) {
    public suspend operator fun invoke() {
        val systems = manager.systems
        // Only one sender is created, so every system gets the same Bundle instance.
        systems.forEach(*handlers, block = LogEventSendLambda(eventName, params)::invoke)
    }
}
