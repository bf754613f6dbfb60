/*
 * Gson model whose status field reads the windy_subscription_status key and may be null.
 */
package app.windy.network.billing

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class PurchaseStatus(
    @FieldKey("windy_subscription_status")
    val status: String?
)
