package app.billing2

import androidx.datastore.preferences.core.edit
import app.billing.store.UpdateProductsConfigContinuation
import app.csv.CsvList
import products.ProductsConfigApi

class SyncProductsAction(private val manager: ProductsManager) {

    suspend operator fun invoke() {
        val productsConfig = productsApi.getConfig("", "")
        // With no config, the stored products are left unchanged.
        if (productsConfig == null) {
            return
        }
        val store = manager.productsConfigDataStore
        val realSkus = CsvList<String>(null)
        val fakeSkus = CsvList<String>(null)
        val types = CsvList<String>(null)
        // The lists are filled in step, so index i refers to the same subscription in all three. A
        // null fakeSku is stored as empty to keep them aligned.
        for (subscription in productsConfig.subscriptions) {
            realSkus.add(subscription.realSku)
            fakeSkus.add(subscription.fakeSku.orEmpty())
            types.add(subscription.type.name)
        }
        store.dataStore.edit(UpdateProductsConfigContinuation(realSkus, fakeSkus, types))
    }

    private val productsApi: ProductsConfigApi
        get() = manager.productsApi
}
