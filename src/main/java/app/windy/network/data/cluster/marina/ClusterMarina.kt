/*
 * One marina in a cluster response; Gson fills each property from the JSON key in its annotation.
 */
package app.windy.network.data.cluster.marina

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClusterMarina(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("lat") val lat: Float,
    @SerializedName("lon") val lon: Float,
)
