package app.windy.network.data.cluster.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class ClusterWeatherStationData(
    @b_2("wind_avg") val avgWindSpeed: Float,
    @b_2("wind_max") val maxWindSpeed: Float,
    @b_2("wind_dir") val windDirection: Float,
    @b_2("timestamp") val timestamp: Long,
)
