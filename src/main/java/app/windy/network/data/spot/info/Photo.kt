/*
 * Holds a photo's preview_url and its original_url, the latter exposed as url.
 */
package app.windy.network.data.spot.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Photo(
    @SerializedName("preview_url") val previewUrl: String,
    @SerializedName("original_url") val url: String,
)
