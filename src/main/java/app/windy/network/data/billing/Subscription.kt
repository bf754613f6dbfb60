/*
 * One subscription entry: real SKU, optional fake SKU and period.
 */
package app.windy.network.data.billing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subscription(
        @SerializedName(value = "realInAppID", alternate = ["realInAppId"])
        val realSku: String,
        @SerializedName(value = "fakeInAppID")
        val fakeSku: String?,
        @SerializedName(value = "type")
        val type: ProductPeriod
)
