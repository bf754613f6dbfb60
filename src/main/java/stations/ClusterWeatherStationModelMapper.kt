/*
 * Converts weather stations between the network cluster form and the app form. Id, name and
 * coordinates are copied, and each reading is mapped through the nested data mapper in the same
 * direction.
 */
package stations

import app.windy.network.data.cluster.weather.station.ClusterWeatherStation
import converter.Converter
import weather.station.WeatherStation

class ClusterWeatherStationModelMapper :
    Converter<ClusterWeatherStation, WeatherStation> {

    private val dataMapper = ClusterWeatherStationDataMapper()

    override fun convertBack(input: WeatherStation): ClusterWeatherStation {
        return ClusterWeatherStation(
            id = input.id,
            name = input.name,
            lat = input.lat,
            lon = input.lon,
            data = input.data.map(dataMapper::convertBack)
        )
    }

    override fun convert(input: ClusterWeatherStation): WeatherStation {
        return WeatherStation(
            id = input.id,
            name = input.name ?: "",
            lat = input.lat,
            lon = input.lon,
            data = input.data.map(dataMapper::convert)
        )
    }
}
