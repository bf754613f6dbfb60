/*
 * Derives timeline settings from map settings: each MapSettings value becomes one TimelineSettings
 * built from the weather model chosen for its parameter and the PNG map layer for that parameter.
 */
package map.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.MapLayerMapper
import app.windy.mapsettings.MapSettings
import app.windy.timeline.TimelineSettings

internal class TimelineFlow(
    private val interactor: MapInteractor,
    private val mapSettingsFlow: Flow<MapSettings>,
) : Flow<TimelineSettings> {

    override suspend fun collect(collector: FlowCollector<TimelineSettings>) {
        // Nothing runs until this flow is collected, and each collection subscribes anew to
        // mapSettingsFlow.
        mapSettingsFlow.collect(TimelineFlowCollector(collector, interactor))
    }

    private class TimelineFlowCollector(
        private val collector: FlowCollector<TimelineSettings>,
        private val interactor: MapInteractor,
    ) : FlowCollector<MapSettings> {

        override suspend fun emit(value: MapSettings) {
            val weatherModel = value.modelForParameter()
            // run makes mapStyleStore the receiver so that toPngLayer resolves in its scope.
            val mapLayer = interactor.mapStyleStore.run { toPngLayer(value.parameter) }
            collector.emit(TimelineSettings(weatherModel, mapLayer))
        }
    }
}
