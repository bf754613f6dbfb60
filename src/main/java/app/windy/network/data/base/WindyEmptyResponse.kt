/*
 * Gson model for a reply carrying only an optional status field.
 */
package app.windy.network.data.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WindyEmptyResponse(
        @SerializedName(value = "status")
        val result: WindyResult? = null
)
