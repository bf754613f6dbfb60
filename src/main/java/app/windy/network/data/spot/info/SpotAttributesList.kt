/*
 * Wraps the JSON attributes array so Gson decodes a typed list.
 */
package app.windy.network.data.spot.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpotAttributesList(
    @SerializedName("attributes") val attributes: List<SpotAttributes>,
)
