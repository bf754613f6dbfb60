/*
 * One isoline: an integer value with its points as a flat list of numbers.
 */
package app.windy.network.data.milavio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Isoline(
    @FieldKey("value") val value: Int,
    @FieldKey("points") val points: List<Double>,
)
