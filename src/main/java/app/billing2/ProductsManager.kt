/*
 * Exposes a flow of real SKUs from the stored products config, and a server sync run by
 * SyncProductsAction, which reads this class's productsApi and productsConfigDataStore.
 */
package app.billing2

import app.billing.store.ProductsConfigDataStore
import app.billing.store.ProductsConfigFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.debug.log.DebugLogger as DebugSettings
import z6.ProductsConfigRepository as ProductsConfigApi

class ProductsManager(
    val productsApi: ProductsConfigApi,
    val productsConfigDataStore: ProductsConfigDataStore,
    val scope: CoroutineScope,
    val debug: DebugSettings
) {

    /**
     * Each call builds a new cold chain, and collection starts at the data store.
     */
    fun getSkuList(): Flow<List<String>> = SkuListFlow(
        upstream = ProductsConfigFlow(
            upstream = productsConfigDataStore.dataStore.data,
            dataStore = productsConfigDataStore
        )
    )

    /**
     * Stores the products config the server gives; without one the stored config stays.
     */
    suspend fun syncProducts() = SyncProductsAction(this)()
}
