/*
 * Gives one spot's position and kind plus free-form fields, which Gson fills with generic values,
 * numbers arriving as Double.
 */
package app.windy.network.data.spot.info

import androidx.annotation.Keep
import app.windy.network.data.spot.SpotType
import com.google.gson.annotations.SerializedName

@Keep
data class SpotAttributes(
    @SerializedName("lat") val lat: Float,
    @SerializedName("lon") val lon: Float,
    @SerializedName("type") val type: SpotType,
    @SerializedName("fields") val fields: Map<String, Any>,
)
