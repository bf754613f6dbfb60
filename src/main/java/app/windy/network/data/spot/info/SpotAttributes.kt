package app.windy.network.data.spot.info

import androidx.annotation.Keep
import app.windy.network.data.spot.SpotType
import com.google.gson.annotations.SerializedName as b_2

/**
 * Values in fields are typed only as Any, so readers must check each type.
 */
@Keep
data class SpotAttributes(
    @b_2("lat") val lat: Float,
    @b_2("lon") val lon: Float,
    @b_2("type") val type: SpotType,
    @b_2("fields") val fields: Map<String, Any>,
)
