/*
 * Status values Gson maps from the lowercase strings "success" and "error".
 */
package app.windy.network.data.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class WindyResult {
    @SerializedName(value = "success")
    Success,
    @SerializedName(value = "error")
    Error
}
