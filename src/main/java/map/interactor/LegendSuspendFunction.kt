/*
 * Looks up the legend for an overlay by turning it into a PNG layer key and reading the current
 * value from the tile cache, then emits that value only if it is already loaded.
 */
package map.interactor

import app.state.State
import kotlinx.coroutines.flow.FlowCollector
import legend6.LegendData
import mapoverlay.OverlayParameter
import units.UnitsSet

class LegendSuspendFunction(private val interactor: MapInteractor) {

    suspend fun invoke(collector: FlowCollector<LegendData>, overlay: OverlayParameter, units: UnitsSet) {
        // Only the current value is read, so each call emits at most once and does not wait for
        // the legend to load.
        val legend = interactor.tileCache.use(interactor.mapStyleStore.toPngLayer(overlay)).value
        // Only a loaded legend is emitted; error, loading and initial states are skipped.
        val data = when (legend) {
            is State.Error -> null
            is State.Loading -> null
            is State.Initial -> null
            else -> legend as LegendData
        }
        if (data != null) {
            collector.emit(data)
        }
    }
}
