/*
 * Emits the isPending flag of every upstream LaunchCountState, collecting upstream once per
 * collector.
 */
package app.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PendingFlow(private val upstream: Flow<LaunchCountState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect {
        collector.emit(it.isPending)
    }
}
