package app.windy.network.data.forecast.selmebex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The property name proActivity differs from its annotated key "activity_pro".
 */
@Keep
data class SelmebexRawForecast(
    @field:b_2("activity")
    val activity: Float,
    @field:b_2("activity_pro")
    val proActivity: Float,
    @field:b_2("timestamp")
    val timestamp: Long
)
