package app.windy.network.data.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Wraps exactly one LansaVelUserData; data is non-nullable, so always present.
 */
@Keep
data class LansaVelUserDataContainer(@SerializedName("user_data") val data: LansaVelUserData)
