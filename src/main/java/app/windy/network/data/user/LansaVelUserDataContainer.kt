package app.windy.network.data.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps exactly one LansaVelUserData; data is non-nullable, so always present.
 */
@Keep
data class LansaVelUserDataContainer(@b_2("user_data") val data: LansaVelUserData)
