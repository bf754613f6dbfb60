/*
 * Gson-mapped JSON pair of a weather model name and its float "rate" value.
 */
package app.windy.network.data.weather.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BestWeatherModelData(
    @SerializedName("model") val name: String,
    @SerializedName("rate") val rate: Float
)
