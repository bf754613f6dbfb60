/*
 * Holds the app info, API access and cache factory that the getAppConfig extension reads, with
 * configCache as its cache key.
 */
package app.config2

import app.config3.AppCacheStore
import app.debug.log.DebugLogger
import app.info.AppInfo
import app.json.UniversalCacheFactoryImpl
import cache.CacheFactory
import apibase.ApiProvider
import apibase.BaseApiRepository

class AppConfigRepository(
    internal val appInfo: AppInfo,
    debugLogger: DebugLogger,
    apiProvider: ApiProvider,
    serviceLocator: UniversalCacheFactoryImpl
) : BaseApiRepository(apiProvider, debugLogger) {

    /**
     * Typed as CacheFactory so extensions see only the cache interface.
     */
    internal val serviceLocator: CacheFactory = serviceLocator

    internal val configCache = AppCacheStore()
}
