/*
 * Maps each upstream map settings value to the overlay parameter it holds. A private collector
 * wraps the downstream one and forwards value.parameter once per upstream emission, in order.
 */
package map.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapoverlay.OverlayParameter
import app.windy.mapsettings.MapSettings

class FrontsMilavioFlow(
    private val upstream: Flow<MapSettings>
) : Flow<OverlayParameter> {

    override suspend fun collect(collector: FlowCollector<OverlayParameter>) {
        upstream.collect(FrontsMilavioFlowCollector(collector))
    }

    private class FrontsMilavioFlowCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<MapSettings> {

        override suspend fun emit(value: MapSettings) {
            // The cast to T holds because collect only builds this collector with an
            // OverlayParameter collector.
            downstream.emit(value.parameter as T)
        }
    }
}
