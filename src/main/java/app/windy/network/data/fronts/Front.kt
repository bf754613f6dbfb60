package app.windy.network.data.fronts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * points is a flat List<Float>, not a list of pairs.
 */
@Keep
data class Front(
    @field:b_2("type")
    val type: FrontType,
    @field:b_2("points")
    val points: List<Float>,
    @field:b_2("normal")
    val normal: Int
)
