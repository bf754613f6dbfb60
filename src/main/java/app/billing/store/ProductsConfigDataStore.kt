/*
 * Holds the preferences DataStore, the list of products known to the app and a built-in default
 * subscription config. Construction gets the DataStore from the factory. It loads the products
 * once under the factory's lock and caches them on the factory, so later instances reuse that
 * list. It then builds a fixed default config of three subscriptions with no fake SKUs. The three
 * companion keys name the preference entries where a stored config keeps its real SKUs, fake SKUs
 * and types as CSV strings.
 */
package app.billing.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.billing3.Product as ProductInfo
import datastore.DataStoreFactory
import app.products.ProductsFactory
import app.windy.network.data.billing.ProductPeriod
import app.windy.network.data.billing.ProductsConfig
import app.windy.network.data.billing.Subscription

typealias ProductRecords = List<ProductInfo>

/**
 * Stores configuration of IAP products: real SKUs, fake SKUs and types
 */
class ProductsConfigDataStore(
    dataStoreFactory: DataStoreFactory,
    productsFactory: ProductsFactory
) {
    val dataStore: DataStore<Preferences>

    /**
     * Products known to the app
     */
    val productRecords: ProductRecords

    /**
     * Default config of subscriptions
     */
    val productsConfig: ProductsConfig

    companion object {
        val realSkuKey = stringPreferencesKey("RealSku")
        val fakeSkuKey = stringPreferencesKey("FakeSku")
        val skuTypeKey = stringPreferencesKey("SkuType")
    }

    init {
        dataStore = dataStoreFactory.getDataStore()
        // The check and the load happen together under the lock, so instances built at the same
        // time trigger one load.
        productRecords = synchronized(productsFactory.lock) {
            if (productsFactory.cachedProducts == null) {
                productsFactory.cachedProducts = productsFactory.loadProducts()
            }
            // Holds the value set just above or by an earlier caller.
            productsFactory.cachedProducts!!
        }

        // Entry order matters: ProductsConfigFlow turns this list into three parallel CSV strings
        // and pairs them by position.
        productsConfig = ProductsConfig(
            listOf(
                Subscription(
                    realSku = "sub_year_40_trial_7d",
                    fakeSku = null,
                    type = ProductPeriod.Year
                ),
                Subscription(
                    realSku = "sub_year_30",
                    fakeSku = null,
                    type = ProductPeriod.Year
                ),
                Subscription(
                    realSku = "pro_forever_100",
                    fakeSku = null,
                    type = ProductPeriod.Forever
                )
            )
        )
    }
}
