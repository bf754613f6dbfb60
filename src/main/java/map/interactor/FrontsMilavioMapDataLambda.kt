/*
 * Requests fronts map data for the selected timestamp from the interactor's time store, with the
 * upstream running on the IO dispatcher. Each state is passed through FrontsMilavioCollector,
 * which emits the data on success and null otherwise.
 */
package map.interactor

import app.forecast.frontsisobars.FrontsAndMilavioMapDataRequest as FrontsAndMilavioRequest
import app.map.fronts.FrontsMilavioMapData as FrontsAndMilavioMapData
import app.windy.core.weather.model.WeatherModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import forecast3.SelectedTimestamp

class FrontsMilavioMapDataLambda(
    private val interactor: MapInteractor,
) {

    suspend fun invoke(
        collector: FlowCollector<FrontsAndMilavioMapData>,
        request: SelectedTimestamp
    ) {
        // The model is always GFS here, whatever the map settings hold.
        val model = WeatherModel.GFS
        val response =
            interactor.timeStore.use(FrontsAndMilavioRequest(request.timestamp, model))
                .flowOn(Dispatchers.IO)
        response.collect(FrontsMilavioCollector(collector))
    }
}
