/*
 * Top-level response that Gson fills from three JSON arrays: activity forecast points, moon
 * entries and sun rise/set entries.
 */
package app.windy.network.data.forecast.selmebex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelmebexRawData(
    @field:SerializedName("forecast")
    val forecast: List<SelmebexRawForecast>,
    @field:SerializedName("moonData")
    val moonData: List<SelmebexRawMoonData>,
    @field:SerializedName("sunData")
    val sunData: List<SelmebexSunRawData>
)
