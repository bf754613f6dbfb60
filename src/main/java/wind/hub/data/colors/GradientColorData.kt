/*
 * Holds one gradient color entry that Gson maps from JSON by its keys; alpha may be null.
 */
package wind.hub.data.colors

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class GradientColorData(
    @FieldKey("value")
    val value: Float,
    @FieldKey("color")
    val color: String,
    @FieldKey("alpha")
    val alpha: Float?,
)
