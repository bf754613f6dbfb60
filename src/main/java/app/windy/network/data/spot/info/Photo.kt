package app.windy.network.data.spot.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The keys "preview_url" and "original_url" map to previewUrl and url.
 */
@Keep
data class Photo(
    @b_2("preview_url") val previewUrl: String,
    @b_2("original_url") val url: String,
)
