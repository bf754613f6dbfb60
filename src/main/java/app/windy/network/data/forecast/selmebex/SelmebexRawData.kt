package app.windy.network.data.forecast.selmebex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * None of the three lists is nullable, so each is declared as always present.
 */
@Keep
data class SelmebexRawData(
    @field:b_2("forecast")
    val forecast: List<SelmebexRawForecast>,
    @field:b_2("moonData")
    val moonData: List<SelmebexRawMoonData>,
    @field:b_2("sunData")
    val sunData: List<SelmebexSunRawData>
)
