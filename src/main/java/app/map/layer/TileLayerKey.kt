/*
 * A base class for tile layer keys, which compares them by product, name, source and enabled. Each
 * subclass supplies its own key().
 */
package app.map.layer

import app.billing3.ProductDetails

abstract class TileLayerKey(
    val product: ProductDetails,
    val name: String,
    val source: String,
    val enabled: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this checks for TileLayerKey and not the exact class, two different subclasses
        // with matching fields count as equal.
        if (other !is TileLayerKey) return false

        if (product != other.product) return false
        if (name != other.name) return false
        if (source != other.source) return false
        if (enabled != other.enabled) return false

        return true
    }

    /**
     * Final, and built from the same four fields as equals, so equal keys always hash alike.
     */
    final override fun hashCode(): Int {
        var result = product.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }

    abstract fun key(): String

    val productId: String
        get() = product.id

    /**
     * The store's token for this purchase, which the server checks.
     */
    fun purchaseId(): String = source
}
