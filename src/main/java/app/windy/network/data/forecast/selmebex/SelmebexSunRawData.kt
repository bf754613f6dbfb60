package app.windy.network.data.forecast.selmebex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Same "rise"/"set" keys and Long types as SelmebexRawMoonData.
 */
@Keep
data class SelmebexSunRawData(
    @field:SerializedName("rise")
    val riseTime: Long,
    @field:SerializedName("set")
    val setTime: Long
)
