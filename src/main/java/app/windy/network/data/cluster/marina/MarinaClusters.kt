package app.windy.network.data.cluster.marina

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class MarinaClusters(
    @b_2("clusters") val clusters: List<ClusterMarina>,
)
