/*
 * Subscription billing periods as Gson reads them from lowercase wire names.
 */
package app.windy.network.data.billing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ProductPeriod {
    @SerializedName(value = "year")
    Year,
    @SerializedName(value = "month")
    Month,
    @SerializedName(value = "forever")
    Forever,
    /**
     * Wire name "quarter" maps to Month3, and "halfyear" maps to Month6 below.
     */
    @SerializedName(value = "quarter")
    Month3,
    @SerializedName(value = "halfyear")
    Month6
}
