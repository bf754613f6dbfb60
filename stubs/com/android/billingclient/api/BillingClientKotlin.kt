// Stand-in for the suspend extension of Google Play Billing's KTX artifact
// (com.android.billingclient:billing-ktx), which no registry serves.
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    withContext(Dispatchers.Main) { acknowledge(params) }
