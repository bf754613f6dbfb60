/*
 * Supplies the weather stations for a map area: a null request emits one empty list, otherwise
 * StationsLoader runs with forecastMapper and the request on the IO dispatcher, and each of its
 * results is turned into a List.
 */
package map.interactor

import app.map.MapBoundsRequest as ClusterRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import mb.StationsLoader

// Without a request no stations are shown; otherwise they are loaded on the IO dispatcher.
internal suspend fun FlowCollector<List<*>>.weatherStationsContinuation(
    request: ClusterRequest?,
    interactor: MapInteractor,
) {
    if (request == null) {
        emit(emptyList<Any>())
    } else {
        interactor.forecastMapper.run {
            // The label is needed because inside run, this is forecastMapper.
            this@weatherStationsContinuation.emitAll(
                flow { StationsLoader(this@run, request)(this) }.map { it.toList() }
                    .flowOn(Dispatchers.IO)
            )
        }
    }
}
