/*
 * Runs a FlushBatchLambda for manager through manager.synchronizedRun instead of flushing
 * directly.
 */
package analytics2

public class FlushLambda(private val manager: AnalyticsManager) {
    public suspend operator fun invoke() {
        manager.synchronizedRun(FlushBatchLambda(manager)::invoke)
    }
}
