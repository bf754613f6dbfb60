package app.windy.cache2

import catalog.ProductCollection

/**
 * Data source with all products
 */
interface ProductSource {

    /**
     * Provide all products
     */
    fun getAll(): ProductCollection
}
