/*
 * Gson model pairing a flat list of double points with a list of integer values.
 */
package app.windy.network.data.milavio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class MultiPoint(
    @FieldKey("points") val points: List<Double>,
    @FieldKey("values") val values: List<Int>
)
