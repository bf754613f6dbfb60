/*
 * Top-level Gson wrapper holding the list of models and their regions.
 */
package app.windy.network.data.polygons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class ModelRegionData(
    @FieldKey("models") val models: List<Model>,
)
