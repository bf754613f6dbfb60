package z8

import forecast4.ForecastRepository
import forecast.mapping.ForecastMapper
import forecast.mapping.PointForecastMapperRequest
import b9.Forecast
import forecast2.ForecastTypeList
import app.map.geo.WindyLatLng
import app.state.State

class GetForecastStateUseCase(
    private val forecastRepository: ForecastRepository,
    private val paramsMapper: ForecastTypeList,
    private val resultMapper: ForecastMapper
) {
    suspend fun use(request: ForecastRequest): State<Forecast> {
        // An empty model list becomes the single "all_base" model.
        val models = if (request.models.isEmpty()) listOf("all_base")
        else request.models.map { paramsMapper.modelMapper.getName(it) }
        val fields = request.fields.map { paramsMapper.fieldMapper.getWindyName(it) }
        val forecast = forecastRepository.getForecast(
            skipCache = request.skipCache,
            lat = request.lat,
            lon = request.lon,
            models = ForecastTypeList.joinParams(models),
            levels = ForecastTypeList.joinParams(fields).takeIf {
                it.isNotEmpty()
            },
            step = if (request.isPerHour) "1h" else "3h",
            fromTimestamp = request.fromTimestamp,
            toTimestamp = request.toTimestamp,
            spotId = request.spotId
        ) ?: return State.error(error = WindyLatLng(request.lat, request.lon))
        return State.success(
            resultMapper.mapForecast(
                params = PointForecastMapperRequest(
                    forecast = forecast,
                    isPerHour = request.isPerHour,
                    location = WindyLatLng(
                        lat = request.lat,
                        lon = request.lon
                    )
                )
            )
        )
    }
}
