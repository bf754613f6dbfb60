/*
 * Value object describing a store product by id, numeric type, integer price and a no-trial flag.
 * Equality and hash code cover all four fields, so two instances with matching values act as the
 * same map key or set entry, and toString prints the type by name through ProductTypes.
 */
package app.billing3

import java.util.Objects
import util.ProductTypes

class Product(
    val id: String,
    val type: Int,
    val price: Int,
    val isNoTrial: Boolean,
) {
    override fun toString() = "Product(" +
        "id=$id, " +
        "type=${ProductTypes.productTypeNameOrNull(type)}, " +
        "price=$price, " +
        "isNoTrial=$isNoTrial" +
        ")"

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + Objects.hashCode(type)
        result = 31 * result + price
        result = 31 * result + (if (isNoTrial) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (price != other.price) return false
        if (isNoTrial != other.isNoTrial) return false
        return true
    }
}
