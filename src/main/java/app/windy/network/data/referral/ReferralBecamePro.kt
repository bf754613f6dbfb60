/*
 * Maps the JSON key becamePro onto isPro; an absent key leaves false.
 */
package app.windy.network.data.referral

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReferralBecamePro(
    @SerializedName("becamePro")
    val isPro: Boolean = false,
)
