package map.interactor

import app.forecast.frontsisobars.FrontsAndMilavioRequest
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
        // The model is always GFS, whatever model is selected elsewhere.
        val model = WeatherModel.GFS
        val response =
            interactor.timeStore(FrontsAndMilavioRequest(request.timestamp, model))
                .flowOn(Dispatchers.IO)
        response.collect(FrontsMilavioCollector(collector))
    }
}
