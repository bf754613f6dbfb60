/*
 * Pairs a cache factory and a ClusterMarinaMapper with the API access inherited from
 * BaseApiRepository. MarinaClustersFetchCoroutine gets its typed cache from clusterSource before
 * calling the API.
 */
package marina

import apibase.ApiProvider
import apibase.BaseApiRepository
import cache.CacheFactory
import app.debug.log.DebugLogger
import app.json.UniversalCacheFactoryImpl
import mappers.ClusterMarinaMapper

/**
 * Marina cluster repository, retrieving and caching server response
 */
class MarinaClusterRepository(
    cacheFactory: UniversalCacheFactoryImpl,
    apiProvider: ApiProvider,
    debugLogger: DebugLogger
) : BaseApiRepository(apiProvider, debugLogger) {

    val clusterSource: CacheFactory = cacheFactory

    val converter = ClusterMarinaMapper()
}
