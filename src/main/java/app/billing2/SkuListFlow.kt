/*
 * Turns each products config the upstream emits into the list of its subscriptions' real SKUs, by
 * wrapping the downstream collector so that each collect runs the upstream once.
 */
package app.billing2

import app.billing.store.ProductsConfigFlow
import app.windy.network.data.billing.ProductsConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkuListFlow(
    private val upstream: ProductsConfigFlow
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        val downstream = SkuListFlowCollector(collector)
        upstream.collect(downstream)
    }

    private class SkuListFlowCollector(
        private val downstream: FlowCollector<List<String>>
    ) : FlowCollector<ProductsConfig> {

        override suspend fun emit(config: ProductsConfig) {
            val subscriptions = config.subscriptions
            // Order follows config.subscriptions, and a config with no subscriptions emits an
            // empty list.
            val mapped = subscriptions.map { it.realSku }
            downstream.emit(mapped)
        }
    }
}
