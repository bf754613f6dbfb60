/*
 * Gson model of subscription product settings: a required list plus optional onboarding, sale and
 * custom entries.
 */
package app.windy.network.data.billing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductsConfig(
        @SerializedName(value = "subscriptions")
        val subscriptions: List<Subscription>,
        @SerializedName(value = "subscriptionsOnboarding")
        val subscriptionsOnboarding: List<Subscription>? = null,
        @SerializedName(value = "subscriptionsSale")
        val subscriptionSale: Int = 0,
        @SerializedName(value = "subscriptionsSaleEnd")
        val subscriptionSaleEnd: Long = 0L,
        @SerializedName(value = "subscriptionsSaleTimerEnabled")
        val isSubscriptionSaleTimerEnabled: Boolean = false,
        @SerializedName(value = "customSubscriptions")
        val customSubscriptions: Map<String, Subscription>? = null
)
