/*
 * Loads the forecast for an overlay request on the IO dispatcher and emits the resulting animation
 * state.
 */
package map.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import mapstate.AnimationState as MapDataState
import overlay2.OverlayMapDataRequest

class MapDataStateLambda(
    private val interactor: MapInteractor,
) {

    suspend fun invoke(
        collector: FlowCollector<MapDataState>,
        request: OverlayMapDataRequest
    ) {
        // Loading is emitted only for user-driven requests, so other requests emit just the final
        // state.
        if (request.isUserInteraction) collector.emit(MapDataState.Loading)
        withContext(Dispatchers.IO) { LoadMapForecastWork(interactor, request).invoke() }
            .let { data -> collector.emit(data) }
    }
}
