/*
 * Maps each upstream map settings value to its overlay parameter, forwarding one value per
 * upstream emission in order.
 */
package map.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapoverlay.OverlayParameter
import app.windy.mapsettings.MapSettings

class MapStyleFlow(
    private val upstream: Flow<MapSettings>
) : Flow<OverlayParameter> {

    override suspend fun collect(collector: FlowCollector<OverlayParameter>) {
        upstream.collect(MapStyleCollector(collector))
    }

    private class MapStyleCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<MapSettings> {

        override suspend fun emit(value: MapSettings) {
            // The cast to T holds because collect only builds this collector with an
            // OverlayParameter collector.
            downstream.emit(value.parameter as T)
        }
    }
}
