package app.windy.network.data.forecast.selmebex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Same "rise"/"set" keys and Long types as SelmebexRawMoonData.
 */
@Keep
data class SelmebexSunRawData(
    @field:b_2("rise")
    val riseTime: Long,
    @field:b_2("set")
    val setTime: Long
)
