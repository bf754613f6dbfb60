/*
 * Maps the short front codes used in JSON, such as "STNRY" or "OCFNT", onto readable constants
 * through SerializedName.
 */
package app.windy.network.data.fronts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class FrontType {
    @SerializedName("STNRY")
    Stationary,
    @SerializedName("WARM")
    Warm,
    @SerializedName("COLD")
    Cold,
    @SerializedName("TROF")
    Trough,
    @SerializedName("OCFNT")
    Occluded,
}
