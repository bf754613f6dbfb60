/*
 * Gson request body for bulk map data; quality is sent as "type" and layer as "parameter".
 */
package app.windy.network.data.map

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class MapBulkDataRequest(
    @FieldKey("type") val quality: String,
    @FieldKey("timestamps") val timestamps: List<Long>,
    @FieldKey("model") val model: String,
    @FieldKey("parameter") val layer: String
)
