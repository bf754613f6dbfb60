package app.windy.network.data.cluster.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class WeatherStationClusters(
    @b_2("clusters") val clusters: List<ClusterWeatherStation>,
)
