/*
 * Turns each preferences snapshot from upstream into a ProductsConfig. For every emission it turns
 * the default config into three CSV fallback strings. It reads the three stored CSV strings,
 * taking a fallback only where its own key is absent. It splits them into parallel lists and
 * rebuilds subscriptions by index. If any real or fake SKU is not among the known product ids, the
 * whole default config is emitted instead.
 */
package app.billing.store

import androidx.datastore.preferences.core.Preferences
import app.csv.CsvItem
import app.csv.CsvList
import app.windy.network.data.billing.ProductPeriod
import app.windy.network.data.billing.ProductsConfig
import app.windy.network.data.billing.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductsConfigFlow(
    private val upstream: Flow<Preferences>,
    private val dataStore: ProductsConfigDataStore
) : Flow<ProductsConfig> {

    /**
     * One config is emitted per upstream snapshot, and upstream collection waits while emit runs.
     */
    override suspend fun collect(collector: FlowCollector<ProductsConfig>) {
        upstream.collect {
            val currentRealSkus = CsvList()
            val currentFakeSkus = CsvList()
            val currentSkuTypes = CsvList()
            val currentProductsConfig = dataStore.productsConfig
            currentProductsConfig.subscriptions.forEach {
                currentRealSkus.addValue(it.realSku)
                // A missing fake SKU becomes an empty entry, so the three lists keep the same
                // positions.
                currentFakeSkus.addValue(it.fakeSku.orEmpty())
                currentSkuTypes.addValue(it.type.name)
            }
            fun String.csvItems(): List<CsvItem> = buildList {
                // Without this guard, split on "" would give one Empty item instead of an empty
                // list; "a,,b" gives Value(a), Empty, Value(b).
                if (this@csvItems.isEmpty()) return@buildList
                val strings = split(",")
                strings.forEach {
                    if (it.isNotEmpty()) {
                        add(CsvItem.Value(it))
                    } else {
                        add(CsvItem.Empty)
                    }
                }
            }
            fun List<CsvItem>.csvStrings(): List<String> = map {
                when (it) {
                    CsvItem.Empty -> ""
                    is CsvItem.Value -> it.str
                }
            }

            // Each key falls back on its own, so stored real SKUs can be paired with default fake
            // SKUs or types.
            val realSkus = it[ProductsConfigDataStore.realSkuKey] ?: currentRealSkus.toCsv()
            val fakeSkus = it[ProductsConfigDataStore.fakeSkuKey] ?: currentFakeSkus.toCsv()
            val skuTypes = it[ProductsConfigDataStore.skuTypeKey] ?: currentSkuTypes.toCsv()

            // A stored but empty real-SKU string gives no items, so the emitted config has no
            // subscriptions rather than the default.
            val realSkuList: List<String> = realSkus.csvItems().csvStrings()
            val fakeSkuList: List<String?> = fakeSkus.csvItems().csvStrings()
            val typeList: List<String> = skuTypes.csvItems().csvStrings()

            val knownProductIds = dataStore.productRecords.map { it.id }
            // Any unknown SKU discards the stored config and falls back to the current one
            val productsNow: ProductsConfig = run {
                // The fake-SKU and type lists must have at least as many entries as realSkuList,
                // or the index lookups throw.
                realSkuList.mapIndexed { index, realSku ->
                    // an empty fake SKU means there is none
                    val fakeSku = fakeSkuList[index]?.takeIf { it.isNotEmpty() }
                    val string = typeList[index]
                    // Enum valueOf throws IllegalArgumentException for a name that matches no
                    // ProductPeriod.
                    val productPeriod = ProductPeriod.valueOf(string)
                    val validSku = realSku in knownProductIds
                    val validFakeSku = fakeSku.isNullOrEmpty() || fakeSku in knownProductIds
                    if (validSku && validFakeSku) {
                        Subscription(realSku, fakeSku, productPeriod)
                    } else {
                        // Leaves run at once, dropping any entries built so far; for example
                        // "sub_year_30,unknown" yields the default config.
                        return@run currentProductsConfig
                    }
                }.let { ProductsConfig(it) }
            }

            collector.emit(productsNow)
        }
    }
}
