package app.windy.network.data.cluster.marina

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class ClusterMarina(
    @b_2("id") val id: Long,
    @b_2("name") val name: String,
    @b_2("lat") val lat: Float,
    @b_2("lon") val lon: Float,
)
