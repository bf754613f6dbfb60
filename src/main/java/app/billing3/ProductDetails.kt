/*
 * Full store listing for one product, carried between Android components as a Parcelable. It holds
 * display text, the formatted price, the price in micros with its currency code, a USD figure and
 * the remaining trial seconds. Derived properties map the numeric type to ProductType and separate
 * the one-time purchase from subscriptions. writeToParcel and ProductDetailsCreator must write and
 * read the same ten fields in the same order and encodings, with the type travelling as its name
 * rather than its number.
 */
package app.billing3

import android.os.Parcel
import android.os.Parcelable
import billing.ProductType
import java.util.Objects
import util.ProductTypes

class ProductDetails(
    val id: String,
    val name: String,
    val description: String,
    val type: Int,
    val price: String,
    val isNoTrial: Boolean,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val priceUSD: Int,
    val trialSecondsLeft: Long,
) : Parcelable {
    /**
     * Recomputed from type through ProductType.fromCode on every access; nothing is cached.
     */
    val productType: ProductType
        get() = ProductType.fromCode(type)

    /**
     * The store's formatted price, e.g. "$39.99".
     */
    val priceText: String
        get() = price

    /**
     * Every product but the one-time (lifetime) purchase renews.
     */
    val isSubscription: Boolean
        get() = productType != ProductType.TYPE_LIFETIME

    val priceMicros: Long
        get() = priceAmountMicros

    /**
     * The price of a one-time purchase; 0 for a subscription.
     */
    val oneTimePriceMicros: Long
        get() = if (isSubscription) 0L else priceAmountMicros

    override fun toString() = "ProductDetails(" +
        "id=$id, " +
        "name=$name, " +
        "description=$description, " +
        "type=${ProductTypes.productTypeNameOrNull(type)}, " +
        "price=$price, " +
        "isNoTrial=$isNoTrial, " +
        "priceAmountMicros=$priceAmountMicros, " +
        "priceCurrencyCode=$priceCurrencyCode, " +
        "priceUSD=$priceUSD, " +
        "trialSecondsLeft=$trialSecondsLeft" +
        ")"

    /**
     * Mixes all ten fields with the usual multiply-by-31 scheme, covering the same fields equals
     * compares, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + Objects.hashCode(type)
        result = 31 * result + price.hashCode()
        result = 31 * result + (if (isNoTrial) 1 else 0)
        result = 31 * result + priceAmountMicros.hashCode()
        result = 31 * result + priceCurrencyCode.hashCode()
        result = 31 * result + priceUSD
        result = 31 * result + trialSecondsLeft.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetails) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (type != other.type) return false
        if (price != other.price) return false
        if (isNoTrial != other.isNoTrial) return false
        if (priceAmountMicros != other.priceAmountMicros) return false
        if (priceCurrencyCode != other.priceCurrencyCode) return false
        if (priceUSD != other.priceUSD) return false
        if (trialSecondsLeft != other.trialSecondsLeft) return false
        return true
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        // The type is written as a name string, which createFromParcel turns back into the number
        // through productTypeFromName.
        out.writeString(ProductTypes.productTypeName(type))
        out.writeString(price)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isNoTrial) 1 else 0)
        out.writeLong(priceAmountMicros)
        out.writeString(priceCurrencyCode)
        out.writeInt(priceUSD)
        out.writeLong(trialSecondsLeft)
    }

    class ProductDetailsCreator : Parcelable.Creator<ProductDetails> {
        /**
         * Reads the fields in exactly writeToParcel's order; a null string at any position throws
         * a NullPointerException through the !! operator.
         */
        override fun createFromParcel(parcel: Parcel) = ProductDetails(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ProductTypes.productTypeFromName(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<ProductDetails>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetails> = ProductDetailsCreator()
    }
}
