package app.windy.network.data.forecast.selmebex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * phaseName is the only nullable field here, so callers must handle null.
 */
@Keep
data class SelmebexRawMoonData(
    @field:b_2("phase")
    val phase: Float,
    @field:b_2("phaseName")
    val phaseName: MoonPhase?,
    @field:b_2("rise")
    val riseTime: Long,
    @field:b_2("set")
    val setTime: Long
)
