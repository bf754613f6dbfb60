package app.windy.network.billing

import androidx.annotation.Keep

import json.FieldKey

@Keep
internal data class PurchaseStatus(
    @FieldKey("windy_subscription_status")
    val status: String?
)
