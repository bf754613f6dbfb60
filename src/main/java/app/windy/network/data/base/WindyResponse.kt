/*
 * Gson envelope holding a status, a typed payload and optional error type and description.
 */
package app.windy.network.data.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WindyResponse<T>(
        @SerializedName(value = "status")
        val result: WindyResult,

        @SerializedName(value = "response")
        val response: T,

        @SerializedName(value = "errorType")
        val errorType: String?,
        @SerializedName(value = "description")
        val errorDescription: String?
)
