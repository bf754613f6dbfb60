package products

import app.billing3.ProductDetails

/**
 * What the paywall can offer: the configured products with their store details, nothing because
 * the user already owns a purchase, or nothing because the store could not list them.
 */
sealed class ProductsResult {
    data class Loaded(val products: List<ProductDetails>) : ProductsResult()

    object AlreadyOwned : ProductsResult()

    object Unavailable : ProductsResult()
}
