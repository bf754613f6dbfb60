/*
 * Loads the product list and holds the shared cache and lock that controllers use.
 */
package app.products

import app.billing3.Product as ProductInfo

abstract class ProductsFactory {
  /**
   * Volatile makes a cache write visible to other threads.
   */
  @Volatile
  var cachedProducts: List<ProductInfo>? = null
  val lock = Object()
  abstract fun loadProducts(): List<ProductInfo>
}
