/*
 * Derives map data settings from each upstream map settings value: the model chosen for the
 * current parameter, the parameter itself, and the PNG data type as quality. Each upstream
 * emission yields one downstream emission, in order.
 */
package map.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.windy.mapsettings.MapDataSettings
import app.windy.mapsettings.MapSettings

class MapDataStateFlow(
    private val upstream: Flow<MapSettings>
) : Flow<MapDataSettings> {

    override suspend fun collect(collector: FlowCollector<MapDataSettings>) {
        upstream.collect(MapDataStateCollector(collector))
    }

    private class MapDataStateCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<MapSettings> {

        override suspend fun emit(value: MapSettings) {
            // quality comes from pngDataType, and MapDataRequestLambda passes it to
            // layerStore.toLevel only for user-driven selections.
            val data = MapDataSettings(
                weatherModel = value.modelForParameter(),
                parameter = value.parameter,
                quality = value.pngDataType
            )
            downstream.emit(data as T)
        }
    }
}
