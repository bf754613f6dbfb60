/*
 * Flow mapping each upstream LaunchCountState to its isOnboardingCompleted flag, emitted in order,
 * repeats included.
 */
package app.user

import app.userdata.LaunchCountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompletedFlow(private val upstream: Flow<LaunchCountState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect {
        collector.emit(it.isOnboardingCompleted)
    }
}
