/*
 * Image formats, read and written by Gson as lowercase "png" and "webp".
 */
package app.windy.network.data.map

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
enum class MapDataFormat {
    @FieldKey("png") Png,
    @FieldKey("webp") Webp;
}
