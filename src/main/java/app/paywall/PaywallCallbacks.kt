/*
 * Declares the actions a paywall screen reports: purchase, product selection, closing, error
 * dismissal and restore.
 */
package app.paywall

import app.billing3.ProductDetails

interface PaywallCallbacks {
    fun onPurchaseClick()
    fun onProductSelected(productDetails: ProductDetails)
    fun close()
    fun onErrorDismissed()
    fun onRestoreClick()
}
