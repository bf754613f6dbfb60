/*
 * Calls flush on each system that manager.systems.forEach visits; no handlers argument is given.
 */
package analytics2

public class FlushBatchLambda(private val manager: AnalyticsManager) {
    public suspend operator fun invoke() {
        val systems = manager.systems
        systems.forEach(block = FlushSendLambda()::invoke)
    }
}
