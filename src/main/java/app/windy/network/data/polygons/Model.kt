/*
 * Model identified by a string id, together with its list of regions.
 */
package app.windy.network.data.polygons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class Model(
    @FieldKey("id") val id: String,
    @FieldKey("regions") val regions: List<Region>
)
