/*
 * Holds the cluster cache, exposed as CacheFactory, and a mapper from clusters to stations for
 * WeatherStationsLoader. API access is inherited from BaseApiRepository.
 */
package weatherstation

import apibase.ApiProvider
import apibase.BaseApiRepository
import cache.CacheFactory
import app.debug.log.DebugLogger
import app.json.UniversalCacheFactoryImpl
import stations.ClusterWeatherStationModelMapper

class WeatherStationsRepository(
    clusterStore: UniversalCacheFactoryImpl,
    apiProvider: ApiProvider,
    debug: DebugLogger,
) : BaseApiRepository(apiProvider, debug) {

    internal val clusterStore: CacheFactory = clusterStore

    internal val stationMapper = ClusterWeatherStationModelMapper()

}
