/*
 * Groups the low and high multi-points with isolines; Gson reads the list from the "isoline" key.
 */
package app.windy.network.data.milavio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Milavio(
    @FieldKey("low") val low: MultiPoint,
    @FieldKey("high") val high: MultiPoint,
    @FieldKey("isoline") val isolines: List<Isoline>,
)
