/*
 * Loads fronts and milavio data for one timestamp on Dispatchers.Default and emits both together
 * as a single success state. use builds the flow that starts the two repository loads, and
 * collectData then awaits both results and pairs them.
 */
package app.forecast.frontsisobars

import app.map.fronts.FrontsMilavioMapData
import app.map.repository.FrontsRepository
import app.map.repository.PrinotroRepository
import app.map.repository.getFronts
import app.map.repository.getMilavio
import fronts.WorldwideFronts
import lorritro.WorldwideMilavio
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import b8.ResourceState
import b8.StateHolder

class GetFrontsAndMilavioDataUseCase(
    private val frontsRepository: FrontsRepository,
    private val prinotroRepository: PrinotroRepository
) {
    /**
     * Nothing is fetched until the flow is collected, and each collection repeats both loads. A
     * failed load's exception reaches the collector rather than being emitted as a state.
     */
    fun use(params: FrontsAndMilavioMapDataRequest): Flow<StateHolder<FrontsMilavioMapData>> =
        flow {
            val frontsDeferred = coroutineScope {
                async(Dispatchers.Default) {
                    frontsRepository.getFronts(params.timestamp)
                }
            }

            val milavioDeferred = coroutineScope {
                async(Dispatchers.Default) {
                    prinotroRepository. getMilavio(params.timestamp, params.weatherModel)
                }
            }
            val weatherLayerData = collectData(frontsDeferred, milavioDeferred)
            emit(
                StateHolder(
                    ResourceState.Success(
                        weatherLayerData
                    )
                )
            )
        }

    private suspend fun collectData(
        frontsDeferred: Deferred<WorldwideFronts?>,
        milavioDeferred: Deferred<WorldwideMilavio?>
    ): FrontsMilavioMapData {
        val fronts = frontsDeferred.await()
        val milavio = milavioDeferred.await()
        // Either result may be null; nulls are passed through unchanged, so a success state can
        // carry a missing layer.
        return FrontsMilavioMapData(fronts, milavio)
    }
}
