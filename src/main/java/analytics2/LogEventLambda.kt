/*
 * Packs an event name and its Bundle into a LogEventBatchLambda and runs its invoke through
 * manager.synchronizedRun, as the add-to-cart and flush paths also do.
 */
package analytics2

import android.os.Bundle
import app.analytics.AnalyticsProvider

public class LogEventLambda(
    private val manager: AnalyticsManager,
    private val handlers: Array<AnalyticsProvider>,
    private val eventName: String,
    private val params: Bundle
) {
    public suspend operator fun invoke() {
        manager.synchronizedRun(
            LogEventBatchLambda(manager, handlers, eventName, params)::invoke
        )
    }
}
