/*
 * One reading of a clustered station: average and peak wind speed, wind direction and the
 * reading's timestamp.
 */
package app.windy.network.data.cluster.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClusterWeatherStationData(
    @SerializedName("wind_avg") val avgWindSpeed: Float,
    @SerializedName("wind_max") val maxWindSpeed: Float,
    @SerializedName("wind_dir") val windDirection: Float,
    @SerializedName("timestamp") val timestamp: Long,
)
