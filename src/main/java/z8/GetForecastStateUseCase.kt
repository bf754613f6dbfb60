/*
 * Loads a point forecast and wraps it in a State. Request models and fields are converted to API
 * type strings, joined, and passed with the other request values to ForecastRepository; the
 * returned forecast is mapped through ForecastMapper. A null result from the repository becomes an
 * error State carrying the requested coordinates.
 */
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
    suspend fun execute(request: ForecastRequest): State<Forecast> {
        // An empty model list stands for the "all_base" model; otherwise each model goes through
        // modelMapper.
        val models = if (request.models.isEmpty()) listOf("all_base")
        else request.models.map { paramsMapper.modelMapper.convert(it) }
        val fields = request.fields.map { paramsMapper.fieldMapper.convertBack(it) }
        // The repository's parameters follow the API's: product is forecast_fields, source the
        // period and step the spot id.
        val forecast = forecastRepository.getForecast(
            skipNetwork = request.skipCache,
            latitude = request.lat,
            longitude = request.lon,
            model = ForecastTypeList.run { models.joinTypes() },
            product = ForecastTypeList.run { fields.joinTypes() }.takeIf {
                // An empty joined fields string is passed as null rather than as an empty product.
                it.isNotEmpty()
            },
            source = if (request.isPerHour) "1h" else "3h",
            fromTime = request.fromTimestamp,
            toTime = request.toTimestamp,
            step = request.spotId,
            altitude = null
        ) ?: return State(State.Error(WindyLatLng(request.lat, request.lon)))
        // On success, isPerHour and the coordinates are handed to the mapper alongside the raw
        // forecast.
        return State(
            resultMapper.convert(
                PointForecastMapperRequest(
                    forecast = forecast,
                    isPerHour = request.isPerHour,
                    latLng = WindyLatLng(
                        lat = request.lat,
                        lng = request.lon
                    )
                )
            )
        )
    }
}
