/*
 * Base for billing controllers. It shares one cached product list per factory, and subclasses
 * implement initialize, purchase, release and consume.
 */
package app.products

import android.app.Activity
import app.billing3.ProductDetails
import app.billing3.Product as ProductInfo

abstract class ProductsController(
  productsFactory: ProductsFactory,
) {
  /**
   * Checked under the factory lock, so while the cache stays set only the first access calls
   * loadProducts. If loadProducts throws, the cache stays null and lazy retries on the next
   * access.
   */
  val products: Lazy<List<ProductInfo>> = lazy {
    synchronized(productsFactory.lock) {
      if (productsFactory.cachedProducts == null) {
        productsFactory.cachedProducts = productsFactory.loadProducts()
      }
      productsFactory.cachedProducts!!
    }
  }
  /**
   * It must be assigned before it is read, or UninitializedPropertyAccessException is thrown.
   */
  lateinit var callback: ProductsCallback
  abstract fun initialize()
  abstract fun startPurchase(activity: Activity, product: ProductDetails)
  abstract fun release()
  abstract fun consume()
}
