/*
 * Fetches the products config for this device model and locale language and stores its
 * subscriptions as three parallel lists; a null response leaves the store as it was.
 */
package app.billing2

import android.os.Build
import androidx.datastore.preferences.core.edit
import app.billing.store.updateProductsConfig
import app.csv.CsvList
import java.util.Locale
import z6.ProductsConfigRepository as ProductsConfigApi

class SyncProductsAction(private val manager: ProductsManager) {

    suspend operator fun invoke() {
        val productsConfig = productsApi.getProductsConfig(Build.MODEL, Locale.getDefault().language)
        if (productsConfig == null) {
            return
        }
        val store = manager.productsConfigDataStore
        val realSkus = CsvList(null)
        val fakeSkus = CsvList(null)
        val types = CsvList(null)
        // Every list gets one entry per subscription, even without a fakeSku, so index i refers to
        // the same subscription in all three.
        for (subscription in productsConfig.subscriptions) {
            realSkus.add(subscription.realSku)
            fakeSkus.add(subscription.fakeSku.orEmpty())
            types.add(subscription.type.name)
        }
        store.dataStore.edit { it.updateProductsConfig(realSkus, fakeSkus, types) }
    }

    private val productsApi: ProductsConfigApi
        get() = manager.productsApi
}
