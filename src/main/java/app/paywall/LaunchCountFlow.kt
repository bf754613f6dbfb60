/*
 * Turns a flow of LaunchCountState into a flow of Int: collecting it collects the upstream through
 * a wrapping collector that forwards each state's launchCount after toInt.
 */
package app.paywall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.userdata.LaunchCountState

internal class LaunchCountFlow(
    private val upstream: Flow<LaunchCountState>
) : Flow<Int> {
    /**
     * Each collection starts its own upstream collection, so nothing is read before collect is
     * called.
     */
    override suspend fun collect(collector: FlowCollector<Int>) = upstream.collect(LaunchCountCollector(collector))

    private class LaunchCountCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<LaunchCountState> {
        override suspend fun emit(value: LaunchCountState) = collector.emit(value.launchCount.toInt())
    }
}
