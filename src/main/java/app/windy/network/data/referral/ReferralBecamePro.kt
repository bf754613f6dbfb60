package app.windy.network.data.referral

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The key "becamePro" maps to isPro, which is false when omitted.
 */
@Keep
data class ReferralBecamePro(
    @b_2("becamePro")
    val isPro: Boolean = false,
)
