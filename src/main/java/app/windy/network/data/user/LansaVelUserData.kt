package app.windy.network.data.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Kept through code shrinking; proStatus is a String, not a Boolean.
 */
@Keep
data class LansaVelUserData(
    @b_2("user_id") val userId: String,
    @b_2("pro") val proStatus: String
)
