/*
 * Connects the Play Billing client to the app's product list and reports results through the
 * inherited callback. initialize starts the connection, and a successful setup queries product
 * details in two requests, one for subscriptions and one for one-time products. Each response
 * fills the detail cache in productDetailsBuilder, and once every product is cached the built list
 * goes to setItems. startPurchase records pendingProduct and launches the flow, and
 * onPurchasesUpdated reports the outcome and clears it. handlePurchases shows cached, non-pending
 * purchases and acknowledges unacknowledged ones; a disconnect re-runs initialize through a retry
 * coroutine.
 */
package app.billing4

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import app.billing.retry.RetryAttemptCounter
import app.billing.retry.connectionRetryCoroutine
import app.products.ProductsController
import app.products.ProductsFactory
import app.billing3.Product
import app.billing3.Product as ProductInfo
import tiles3.RasterTileSource as ProductDetailsCustom
import app.debug.log.DebugLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class BillingManager(
    context: Context,
    productsFactory: ProductsFactory,
    private val scope: CoroutineScope,
    private val logger: DebugLogger
) : ProductsController(productsFactory), BillingClientStateListener, PurchasesUpdatedListener,
    ConsumeResponseListener, ProductDetailsResponseListener, PurchasesResponseListener {

    /**
     * The client is registered with this as its purchases listener, so every billing-flow result
     * arrives in onPurchasesUpdated. Pending purchases are allowed, which is why handlePurchases
     * has to filter out the PENDING state.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()
    /**
     * Seeded once with products.value at construction; the detail cache that the query responses
     * fill lives inside it.
     */
    private val productDetailsBuilder = ProductDetailsBuilder(products.value, logger)

    // Product whose billing flow is currently running
    @Volatile
    private var pendingProduct: app.billing3.ProductDetails? = null

    override fun onConsumeResponse(responseCode: BillingResult, token: String) {

    }

    override fun onQueryPurchasesResponse(responseCode: BillingResult, purchases: MutableList<Purchase>) {
        when (responseCode.responseCode) {
            BillingClient.BillingResponseCode.OK -> handlePurchases(purchases)

        }
    }

    /**
     * Each call answers one of the two detail queries from onBillingSetupFinished. For example,
     * with two subscriptions and one one-time product, the first response caches two entries and
     * isAllLoaded stays false. The second response adds the third entry, and then the list of
     * three is built.
     */
    override fun onProductDetailsResponse(responseCode: BillingResult, products: MutableList<ProductDetails>) {
        val loader = productDetailsBuilder
        when (responseCode.responseCode) {
            BillingClient.BillingResponseCode.OK -> products.forEach { skuDetail ->
                val localProduct = loader.products.find { it.id == skuDetail.productId }!!
                loader.detailCache[localProduct] = skuDetail
            }

            else ->
                callback?.refresh()
        }

        if (loader.isAllLoaded) {
            check(loader.isAllLoaded) { "Products not loaded!" }
            // The list is built in the iteration order of detailCache, not in the order of
            // products.value.
            val allProduct = loader.detailCache.entries
                .fold(ArrayList<app.billing3.ProductDetails>(loader.detailCache.size)) { acc, (key, value) ->
                    acc.add(loader.toProductDetail(key, value))
                    acc
                }
            callback?.setItems(allProduct)
        }
    }

    override fun onPurchasesUpdated(responseCode: BillingResult, purchases: MutableList<Purchase>?) {
        when (responseCode.responseCode) {
            // An OK result with no purchase list is treated like a failure and removes the pending
            // item, while a cancel adds it back.
            BillingClient.BillingResponseCode.OK -> purchases?.let { handlePurchases(it) } ?: callback?.removeItem(
                pendingProduct
            )

            BillingClient.BillingResponseCode.USER_CANCELED ->
                callback?.addItem(pendingProduct)

            else -> callback?.removeItem(pendingProduct)
        }
        // Cleared after every outcome, so each result can only refer to the flow started most
        // recently.
        pendingProduct = null
    }

    override fun onBillingServiceDisconnected() {
        // Each disconnect launches a fresh Main-thread scope rather than using the injected scope,
        // and the retry wrapper calls initialize again.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            connectionRetryCoroutine { initialize() }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A successful connection resets the shared retry counter to 1.
                RetryAttemptCounter.counter.set(1)
                // Details are queried only while the cache is incomplete, so a reconnect after
                // loading only refreshes purchases through release.
                if (!productDetailsBuilder.isAllLoaded && billingClient.isReady) {
                    callback?.showLoading()

                    val inappProducts = ArrayList<QueryProductDetailsParams.Product>()
                    val subsProducts = ArrayList<QueryProductDetailsParams.Product>()
                    products.value
                        .forEach { product ->
                            val productType = product.type
                            val productId = product.id
                            // Products whose type is 5 go to the inapp query, and every other type
                            // is queried as a subscription.
                            if (productType == 5) { // IN_APP
                                val productItem = buildProductItem(productId, "inapp")
                                inappProducts.add(productItem)
                            } else {
                                val productItem = buildProductItem(productId, "subs")
                                subsProducts.add(productItem)
                            }
                        }
                    billingClient.queryProductDetailsAsync(
                        QueryProductDetailsParams.newBuilder().setProductList(subsProducts).build(),
                        this
                    )

                    billingClient.queryProductDetailsAsync(
                        QueryProductDetailsParams.newBuilder().setProductList(inappProducts).build(),
                        this
                    )
                }
                // Runs on every successful setup; its purchase responses reach handlePurchases
                // through onQueryPurchasesResponse.
                release()
            }

            else -> {
                // A setup failure is only logged, and nothing here schedules a reconnect.
                val e = RuntimeException("Billing problem: ${billingResult.debugMessage}")
                logger.error(e)
            }
        }
    }

    override fun initialize() {
        // The connection is started only while the client is not ready, so repeated calls do not
        // open a second connection.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    override fun startPurchase(activity: Activity, details: app.billing3.ProductDetails) {
        pendingProduct = details

        // The details sent to the flow must come from the cache, so this assumes the
        // product-detail queries have already answered.
        val skuDetail = productDetailsBuilder.detailCache.values
            .find { it.productId == details.id }!!

        val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(skuDetail)
        // Subscriptions need an offer token, and the first offer listed is always used.
        if (skuDetail.productType == BillingClient.ProductType.SUBS) {
            builder.setOfferToken(skuDetail.subscriptionOfferDetails!![0].offerToken)
        }
        val productDetailsParamsList = listOf(builder.build())
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        )
        // Only a failure to launch is logged here; the purchase result itself arrives later in
        // onPurchasesUpdated.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {}
            else ->
                logger.error(RuntimeException("Can't start billing flow: ${result.debugMessage}"))
        }
    }

    /**
     * Queries owned subscriptions and one-time purchases, both answered by
     * onQueryPurchasesResponse.
     */
    override fun release() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            this
        )
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            this
        )
    }

    /** Consumes every owned one-time purchase, so it can be bought again; answers come to onConsumeResponse. */
    override fun consume() {
        // This query uses its own lambda instead of this, so its results never reach
        // handlePurchases.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { _, purchases ->
            purchases.forEach { billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build(), this) }
        }
    }

    /**
     * PENDING purchases are dropped entirely: they are neither shown nor acknowledged until a
     * later query reports another state.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        purchases
            .filter { purchase ->
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PENDING -> false
                    else -> true
                }
            }
            .forEach { purchase ->
                val loader = productDetailsBuilder
                // A purchase is matched only by its first product id, and only against products
                // already in the detail cache.
                val localProduct: Product? = loader.detailCache.keys
                    .find { product ->
                        product.id == purchase.products[0]
                    }
                val productDetail = localProduct?.let { loader.detailCache[it] }
                val appPurchase = when {
                    localProduct != null && productDetail != null -> ProductDetailsCustom(
                        productDetails = loader.toProductDetail(localProduct, productDetail),
                        id = purchase.orderId.orEmpty(),
                        displayName = purchase.purchaseToken,
                        subscriptionRequired = purchase.isAcknowledged
                    )

                    else ->
                        null
                }

                // A purchase with no cached details is not shown, but the acknowledge step below
                // still runs for it.
                if (appPurchase != null) {
                    callback?.showProduct(appPurchase)
                }

                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)

                    // Acknowledgement runs on the IO dispatcher in the injected scope, and the
                    // BillingResult it returns is not inspected.
                    scope.launch(Dispatchers.IO) {
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                    }
                }
            }
    }

    companion object {
        /**
         * The type strings "inapp" and "subs" match the values of BillingClient.ProductType.INAPP
         * and SUBS.
         */
        private fun buildProductItem(productId: String, productType: String): QueryProductDetailsParams.Product =
            QueryProductDetailsParams.Product.newBuilder().apply {
                setProductId(productId)
                setProductType(productType)
            }.build()
    }
}
