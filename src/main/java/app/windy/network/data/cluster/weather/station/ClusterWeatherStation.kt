/*
 * A clustered weather station with its position and its list of readings.
 */
package app.windy.network.data.cluster.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key meteostationID maps to id, and name is nullable, so it may be absent.
 */
@Keep
data class ClusterWeatherStation(
    @SerializedName("meteostationID") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("lat") val lat: Float,
    @SerializedName("lon") val lon: Float,
    @SerializedName("data") val data: List<ClusterWeatherStationData>,
)
