/*
 * Wraps the marina list found under the JSON key clusters.
 */
package app.windy.network.data.cluster.marina

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MarinaClusters(
    @SerializedName("clusters") val clusters: List<ClusterMarina>,
)
