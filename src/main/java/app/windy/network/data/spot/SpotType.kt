/*
 * Lists spot kinds; Gson matches JSON strings such as ski-resort or brand-spot to constants
 * through @SerializedName, not by constant names.
 */
package app.windy.network.data.spot

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SpotType {
    @SerializedName("ski-resort")
    SkiResort,

    @SerializedName("brand-spot")
    Brand,

    @SerializedName("kite")
    Kite,

    @SerializedName("surf")
    Surf,

    @SerializedName("fish")
    Fish,

    @SerializedName("marina")
    Marina,

    @SerializedName("windsurf")
    Windsurf,

    @SerializedName("diving")
    Diving,

    @SerializedName("other")
    Other,
}
