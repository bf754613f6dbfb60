package stations

import app.windy.network.data.cluster.weather.station.ClusterWeatherStation
import converter.Converter
import weather.station.WeatherStation

class ClusterWeatherStationModelMapper :
    Converter<WeatherStation, ClusterWeatherStation> {

    /**
     * One data mapper is reused for every forecast entry in both directions.
     */
    private val dataMapper = ClusterWeatherStationDataMapper()

    override fun convertBack(input: WeatherStation): ClusterWeatherStation {
        return ClusterWeatherStation(
            id = input.stationId,
            name = input.name,
            lat = input.latitude,
            lon = input.longitude,
            data = input.forecasts.map(dataMapper::convertBack)
        )
    }

    /**
     * A null name becomes "", so convertBack returns "" rather than null and the round trip is not
     * exact.
     */
    override fun convert(input: ClusterWeatherStation): WeatherStation {
        return WeatherStation(
            stationId = input.id,
            name = input.name ?: "",
            latitude = input.lat,
            longitude = input.lon,
            forecasts = input.data.map(dataMapper::convert)
        )
    }
}
