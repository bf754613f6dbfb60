/*
 * Adapts an untyped upstream flow into a flow of ForecastData. Each upstream value is cast to a
 * list and turned into ForecastData by PresentListFunction on the IO dispatcher, using the view
 * model's settings store. The result is then emitted downstream. The flow is cold, so nothing runs
 * until collect is called.
 */
package mapviewmodel

import app.spotmap.PresentListFunction
import forecast.ForecastData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import wind.hub.ui.main.MapViewModel

class ForecastFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: MapViewModel,
) : Flow<ForecastData> {
    override suspend fun collect(collector: FlowCollector<ForecastData>) {
        upstream.collect(ForecastFlowCollector(collector, viewModel))
    }

    private class ForecastFlowCollector(
        private val collector: FlowCollector<ForecastData>,
        private val viewModel: MapViewModel,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The cast throws ClassCastException if upstream emits anything but a List, null
            // included.
            val forecast = value as List<*>
            // PresentListFunction is the block run on Dispatchers.IO. The emit below runs back in
            // the collector's own context.
            val data = withContext(
                Dispatchers.IO,
                PresentListFunction(viewModel.settingsStore, forecast),
            )
            collector.emit(data)
        }
    }
}
