/*
 * Streams play button states for one timeline configuration. The settings become a
 * TimePeriodRequest, and a flow built around PeriodUseCollector and legendStore supplies timeline
 * resource states. Each state is translated to Loading, Error or Loaded. Both flows are moved to
 * the IO dispatcher, and the caller stays suspended in emitAll until the period flow completes.
 */
package map.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timeline3.PeriodUseCollector
import timeline3.TimePeriodRequest
import mapstate.TimelineState as PlayButtonState
import b8.ResourceState
import b8.StateHolder
import app.windy.timeline.TimelineSettings
import app.timeline.Timeline

internal suspend fun FlowCollector<PlayButtonState>.timelineStateContinuation(
    timelineInput: TimelineSettings,
    interactor: MapInteractor,
) {
    val config = TimePeriodRequest(
        timelineInput.weatherModel,
        timelineInput.mapLayer
    )
    val periodFlow = interactor.legendStore.run {
        // Inside flow, this is the builder's collector, while this@run is legendStore.
        flow { PeriodUseCollector(this, config, this@run) }.flowOn(Dispatchers.IO)
    }
    val timelineFlow = TimelineStateFlow(periodFlow).flowOn(Dispatchers.IO)
    emitAll(timelineFlow)
}

private class TimelineStateFlow(private val flow: Flow<StateHolder<Timeline>>) :
    Flow<PlayButtonState> {

    override suspend fun collect(collector: FlowCollector<PlayButtonState>) {
        flow.collect(TimelineStateInnerCollector(collector))
    }
}

private class TimelineStateInnerCollector(
    private val collector: FlowCollector<PlayButtonState>,
) : FlowCollector<StateHolder<Timeline>> {
    // Maps the loading state of the timeline data to the play button state.
    override suspend fun emit(value: StateHolder<Timeline>) {
        val state = value.state
        // As a when expression with no else branch, it must stay exhaustive, so any new
        // ResourceState subtype needs a branch here.
        val timelineState = when (state) {
            is ResourceState.Loading -> {
                PlayButtonState.Loading
            }
            is ResourceState.Error -> {
                PlayButtonState.Error
            }
            is ResourceState.Success -> {
                PlayButtonState.Loaded(state.data)
            }
        }

        collector.emit(timelineState)
    }
}
