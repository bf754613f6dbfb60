/*
 * Maps the JSON key referredUsersCount onto count; an absent key leaves 0.
 */
package app.windy.network.data.referral

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReferredUsersCount(
    @SerializedName("referredUsersCount")
    val count: Int = 0,
)
