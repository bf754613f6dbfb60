package app.windy.network.data.fronts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Each constant's annotated code differs from its Kotlin name, e.g. Trough is "TROF".
 */
@Keep
enum class FrontType {
    @b_2("STNRY")
    Stationary,
    @b_2("WARM")
    Warm,
    @b_2("COLD")
    Cold,
    @b_2("TROF")
    Trough,
    @b_2("OCFNT")
    Occluded,
}
