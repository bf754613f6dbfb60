/*
 * Gson model for an unsent traffic event; it maps JSON product_id to sku and order_id to orderId.
 */
package app.windy.network.data.analytics

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class UnsentTrafficEvent(
    @FieldKey("id")
    val id: Long,
    @FieldKey("product_id")
    val sku: String,
    @FieldKey("order_id")
    val orderId: String
)
