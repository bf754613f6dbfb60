/*
 * Adapts a Boolean flow into a flow of launch destinations. Collecting it collects the upstream
 * through a wrapping collector, which maps each value before passing it on. Nothing is stored, so
 * each collection subscribes to the upstream again.
 */
package launcher

import app.user.CompletedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the user's completion flag to the screen the launcher opens.
class DestinationFlowMapper(val upstream: CompletedFlow) : Flow<LaunchDestination> {
    override suspend fun collect(collector: FlowCollector<LaunchDestination>) {
        upstream.collect(DestinationFlowCollector(collector))
    }

    private class DestinationFlowCollector(private val collector: FlowCollector<LaunchDestination>): FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // True maps to Main and false to Onboarding, for every emitted value, including
            // repeats.
            val destination = if (value) LaunchDestination.Main else LaunchDestination.Onboarding
            collector.emit(destination)
        }

    }

}
