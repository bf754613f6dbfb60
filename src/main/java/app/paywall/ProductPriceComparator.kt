/*
 * Orders products by priceAmountMicros, cheapest first; an element that is not a ProductDetails
 * throws ClassCastException.
 */
package app.paywall

import app.billing3.ProductDetails
import java.util.Comparator

internal class ProductPriceComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as ProductDetails).priceAmountMicros, (b as ProductDetails).priceAmountMicros)
    }
}
