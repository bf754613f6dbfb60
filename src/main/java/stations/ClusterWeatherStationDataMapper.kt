/*
 * Converts weather station readings between the network cluster form and the app form. Average
 * wind speed, maximum wind speed, wind direction and timestamp are copied field for field in both
 * directions, so a round trip through convert and convertBack keeps all four values.
 */
package stations

import app.windy.network.data.cluster.weather.station.ClusterWeatherStationData
import converter.Converter
import weather.station.WeatherStationForecast

class ClusterWeatherStationDataMapper :
    Converter<ClusterWeatherStationData, WeatherStationForecast> {

    override fun convertBack(input: WeatherStationForecast): ClusterWeatherStationData {
        return ClusterWeatherStationData(
            avgWindSpeed = input.avgWindSpeed,
            maxWindSpeed = input.maxWindSpeed,
            windDirection = input.windDirection,
            timestamp = input.timestamp
        )
    }

    override fun convert(input: ClusterWeatherStationData): WeatherStationForecast {
        return WeatherStationForecast(
            avgWindSpeed = input.avgWindSpeed,
            maxWindSpeed = input.maxWindSpeed,
            windDirection = input.windDirection,
            timestamp = input.timestamp
        )
    }
}
