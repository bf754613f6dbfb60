/*
 * Holds the renderer, logger, API access and cache factory that the getFronts extension reads.
 */
package app.map.repository

import app.debug.log.DebugLogger
import app.json.UniversalCacheFactoryImpl
import cache.CacheFactory
import fronts2.FrontRenderer
import apibase.ApiProvider
import apibase.BaseApiRepository

class FrontsRepository(
    internal val frontMapper: FrontRenderer,
    serviceLocator: UniversalCacheFactoryImpl,
    apiProvider: ApiProvider,
    internal val debugLogger: DebugLogger
) : BaseApiRepository(apiProvider, debugLogger) {

    /**
     * Typed as CacheFactory so extensions see only the cache interface.
     */
    internal val serviceLocator: CacheFactory = serviceLocator
}
