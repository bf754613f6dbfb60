package app.windy.network.data.cluster.weather.station

import androidx.annotation.Keep
import dn.b_2

@Keep
data class WeatherStationClusters(
    @b_2("clusters") val clusters: List<ClusterWeatherStation>,
)
