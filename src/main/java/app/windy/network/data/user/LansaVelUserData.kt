/*
 * Gson-mapped JSON record holding a user identifier and a pro status, both as strings.
 */
package app.windy.network.data.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LansaVelUserData(
    @SerializedName("user_id") val userId: String,
    @SerializedName("pro") val proStatus: String
)
