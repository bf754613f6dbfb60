package app.windy.network.data.spot

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Each constant carries its own key, which differs from its name, e.g. "ski-resort" for SkiResort.
 */
@Keep
enum class SpotType {
    @b_2("ski-resort")
    SkiResort,

    @b_2("brand-spot")
    Brand,

    @b_2("kite")
    Kite,

    @b_2("surf")
    Surf,

    @b_2("fish")
    Fish,

    @b_2("marina")
    Marina,

    @b_2("windsurf")
    Windsurf,

    @b_2("diving")
    Diving,

    @b_2("other")
    Other,
}
