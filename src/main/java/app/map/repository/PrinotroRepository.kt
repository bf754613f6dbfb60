package app.map.repository

import app.debug.log.DebugLogger
import app.json.UniversalCacheFactoryImpl
import app.model.mapper.WeatherModelNameMapper
import cache.CacheFactory
import milavio.PrinotroPathBuilder
import apibase.ApiProvider
import apibase.BaseApiRepository

/**
 * localStore turns a WeatherModel into the name the milavio API expects; prinotroMapper converts the
 * Milavio.
 */
class PrinotroRepository(
    internal val localStore: WeatherModelNameMapper,
    internal val prinotroMapper: PrinotroPathBuilder,
    serviceLocator: UniversalCacheFactoryImpl,
    apiProvider: ApiProvider,
    debugLogger: DebugLogger
) : BaseApiRepository(apiProvider, debugLogger) {

    internal val serviceLocator: CacheFactory = serviceLocator
}
