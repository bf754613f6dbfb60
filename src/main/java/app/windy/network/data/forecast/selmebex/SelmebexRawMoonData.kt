/*
 * A moon entry read from JSON that pairs a numeric phase with an optional named phase, plus rise
 * and set times.
 */
package app.windy.network.data.forecast.selmebex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelmebexRawMoonData(
    @field:SerializedName("phase")
    val phase: Float,
    @field:SerializedName("phaseName")
    val phaseName: MoonPhase?,
    @field:SerializedName("rise")
    val riseTime: Long,
    @field:SerializedName("set")
    val setTime: Long
)
