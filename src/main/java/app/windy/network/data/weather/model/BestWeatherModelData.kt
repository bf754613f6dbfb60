package app.windy.network.data.weather.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Kept through code shrinking; rate is a Float, no range enforced here.
 */
@Keep
data class BestWeatherModelData(
    @b_2("model") val name: String,
    @b_2("rate") val rate: Float
)
