/*
 * Maps each map settings emission to its marina flag, one Boolean per settings value, repeats
 * included.
 */
package map.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.windy.mapsettings.MapSettings

class MarinaEnabledFlow(
  private val source: Flow<MapSettings>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { state -> collector.emit(state.isMarinasEnabled) }
    }
}
