/*
 * Turns each selected location into forecast updates: a null selection passes through as null, and
 * a real one yields a loading state followed by whatever interactor.loadForecast returns for its
 * position.
 */
package map.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import selection.SelectedLocation
import selection.SelectedLocationForecast
import app.state.State

internal suspend fun Flow<SelectedLocation?>.pointForecastTransform(
    collector: FlowCollector<SelectedLocationForecast?>,
    interactor: MapInteractor,
) {
    collect(PointForecastCollector(collector, interactor))
}

private class PointForecastCollector(
    private val collector: FlowCollector<SelectedLocationForecast?>,
    private val interactor: MapInteractor,
) : FlowCollector<SelectedLocation?> {

    // Emits an empty forecast for the location first, then the loaded one.
    override suspend fun emit(value: SelectedLocation?) {
        if (value != null) {
            val position = value.position
            collector.emit(SelectedLocationForecast(position, State(State.Loading())))
            // Collection is sequential, so a newer selection is not handled until this load
            // returns.
            val forecast = interactor.loadForecast(position)
            collector.emit(SelectedLocationForecast(position, forecast))
        } else {
            collector.emit(null)
        }
    }
}
