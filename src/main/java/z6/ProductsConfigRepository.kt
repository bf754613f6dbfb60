/*
 * Supplies the in-app products config by reading a typed cache first and calling the network only
 * on a miss. The app type from AppInfo decides both which inputs are checked and which endpoint is
 * called.
 */
package z6

import apibase.ApiProvider
import apibase.BaseApiRepository
import app.windy.network.data.billing.ProductsConfig
import app.info.AppInfo
import app.info.AppType
import cache.CacheFactory
import app.json.UniversalCacheFactoryImpl as DefaultCacheFactory
import app.debug.log.DebugLogger
import config.ProductsConfigStore

class ProductsConfigRepository(
    private val appInfo: AppInfo,
    debug: DebugLogger,
    apiProvider: ApiProvider,
    configSource: DefaultCacheFactory
) : BaseApiRepository(apiProvider = apiProvider, debug = debug) {

    private val configSource: CacheFactory = configSource

    private val cache = ProductsConfigStore()

    suspend fun getProductsConfig(device: String, locale: String): ProductsConfig? {
        if (appInfo.appType == AppType.WINDY) {
            // Only the WINDY app needs device and locale; an empty value fails check with
            // IllegalStateException before any cache access.
            check(device.isNotEmpty()) { "Device is empty" }
            check(locale.isNotEmpty()) { "Locale is empty" }
        }
        // Cached config first; a config loaded from the network is written back to the cache.
        val cache = configSource.getCache(ProductsConfig::class.java)
        // The lookup key is the ProductsConfigStore instance alone, so device and locale influence
        // only the network request.
        var result = cache.get(this.cache)
        if (result == null) {
            result = safeApiGet {
                when (appInfo.appType) {
                    AppType.WINDY -> api.getInAppPrices(deviceModel = device, languageCode = locale).await()
                    AppType.LANSAVEL -> api.getLansaVelInAppPrices().await()
                    else -> throw IllegalStateException("Products config not implemented for ${appInfo.appType}")
                }
            }
            // A null network result is returned as is and nothing is written, so the next call
            // tries the network again.
            if (result != null) cache.put(
                digestible = this.cache,
                value = result,
            )
        }
        return result
    }
}
