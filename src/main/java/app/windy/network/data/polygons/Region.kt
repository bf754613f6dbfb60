/*
 * Region shape as flat lists of doubles, one for the polygon and one for its "bbox" bounding box.
 */
package app.windy.network.data.polygons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Region(
    @FieldKey("polygon") val polygon: List<Double>,
    @FieldKey("bbox") val bbox: List<Double>
)
