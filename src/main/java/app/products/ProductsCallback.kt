/*
 * Defines the display operations a ProductsController drives through its callback field: clearing,
 * adding, removing, setting, refreshing, loading and showing one product.
 */
package app.products

import app.billing3.ProductDetails
import tiles3.RasterTileSource

interface ProductsCallback {
  fun reset()
  fun addItem(product: ProductDetails?)
  fun removeItem(product: ProductDetails?)
  fun refresh()
  fun showLoading()
  fun showProduct(item: RasterTileSource)
  fun setItems(items: ArrayList<*>)
}
