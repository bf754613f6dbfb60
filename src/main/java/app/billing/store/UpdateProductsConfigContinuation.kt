/*
 * Inside a preferences edit, writes three CSV lists to the product-config keys, which
 * ProductsConfigFlow later reads back by position.
 */
package app.billing.store

import androidx.datastore.preferences.core.MutablePreferences
import app.csv.CsvList

internal suspend fun MutablePreferences.updateProductsConfig(
    realSkus: CsvList,
    fakeSkus: CsvList,
    skuTypes: CsvList
) {
    this[ProductsConfigDataStore.realSkuKey] = realSkus.toCsv()
    this[ProductsConfigDataStore.fakeSkuKey] = fakeSkus.toCsv()
    this[ProductsConfigDataStore.skuTypeKey] = skuTypes.toCsv()
}
