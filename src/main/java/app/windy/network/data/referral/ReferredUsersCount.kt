package app.windy.network.data.referral

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The key "referredUsersCount" maps to count, which is zero when omitted.
 */
@Keep
data class ReferredUsersCount(
    @b_2("referredUsersCount")
    val count: Int = 0,
)
