/*
 * Wraps the weather station list found under the JSON key clusters, in the same shape as the
 * marina wrapper.
 */
package app.windy.network.data.cluster.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherStationClusters(
    @SerializedName("clusters") val clusters: List<ClusterWeatherStation>,
)
