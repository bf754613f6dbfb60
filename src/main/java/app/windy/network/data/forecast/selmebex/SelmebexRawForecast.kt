/*
 * A single forecast point from the response, carrying two separate activity scores: a standard one
 * and a "pro" one, both tagged with one timestamp.
 */
package app.windy.network.data.forecast.selmebex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelmebexRawForecast(
    @field:SerializedName("activity")
    val activity: Float,
    @field:SerializedName("activity_pro")
    val proActivity: Float,
    @field:SerializedName("timestamp")
    val timestamp: Long
)
