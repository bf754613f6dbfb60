/*
 * Turns a flow of nullable selected-location forecasts into a flow of ForecastState for the map.
 * Calling the transform collects the source flow through a MapFlowCollector, which maps each value
 * and passes it to the downstream collector in source order. A null value becomes
 * ForecastState.Empty. Any other value is converted by the view model's store and then handed to
 * its presenter.
 */
package mapviewmodel

import selection.SelectedLocationForecast
import forecast.ForecastState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import wind.hub.ui.main.MapViewModel

class MapViewModelTransform(
    private val flow: Flow<SelectedLocationForecast?>,
    private val mapViewModel: MapViewModel
) {
    class MapFlowCollector(
        private val collector: FlowCollector<ForecastState>,
        private val mapViewModel: MapViewModel
    ) : FlowCollector<SelectedLocationForecast?> {
        override suspend fun emit(value: SelectedLocationForecast?) {
            val state = if (value == null) {
                ForecastState.Empty
            } else {
                val calbevexPresenter = mapViewModel.calbevexPresenter
                val store = mapViewModel.store
                calbevexPresenter.present(
                    withContext(Dispatchers.Default) {
                        store.convert(value.state)
                    }
                )
            }
            collector.emit(state)
        }
    }

    /**
     * Suspends until the source flow completes, and each downstream emit suspends the upstream
     * collection until it returns.
     */
    suspend operator fun invoke(collector: FlowCollector<ForecastState>) {
        flow.collect(MapFlowCollector(collector, mapViewModel))
    }
}
