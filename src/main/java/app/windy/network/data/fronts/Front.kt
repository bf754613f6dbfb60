/*
 * A weather front decoded by Gson: its category, a flat list of Float point values, and an integer
 * normal.
 */
package app.windy.network.data.fronts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Front(
    @field:SerializedName("type")
    val type: FrontType,
    @field:SerializedName("points")
    val points: List<Float>,
    @field:SerializedName("normal")
    val normal: Int
)
