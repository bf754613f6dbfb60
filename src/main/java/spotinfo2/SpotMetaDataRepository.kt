/*
 * Loads a spot's metadata, serving a cached response keyed by spot and application ID unless a
 * refresh is forced. Otherwise it fetches from the API, caches any non-null result and maps it
 * through WeatherResponseMapper.
 */
package spotinfo2

import apibase.ApiProvider
import apibase.BaseApiRepository
import app.debug.log.DebugLogger
import app.json.UniversalCacheFactoryImpl
import app.weather.WeatherResponseMapper
import cache.CacheFactory
import request.SpotInfoRequest
import spotinfo.SpotInfoData
import spotinfo3.SpotMetaData

class SpotMetaDataRepository(
    serviceFactory: UniversalCacheFactoryImpl,
    private val mapper: WeatherResponseMapper,
    apiProvider: ApiProvider,
    debug: DebugLogger
) : BaseApiRepository(apiProvider, debug) {

    private val serviceFactory: CacheFactory = serviceFactory

    suspend fun getSpotMetaData(
        spotId: Long, applicationID: String, forceCache: Boolean, x: Int, y: Int
    ): SpotMetaData? {
        val cache = serviceFactory.getCache(SpotInfoData::class.java)

        val request = SpotInfoRequest(
            spotId = spotId, applicationID = applicationID
        )

        // Retrieve cached data if not forcing refresh
        val cachedData = if (!forceCache) cache.get(request) else null
        if (cachedData != null) {
            return mapper.convert(cachedData)
        }

        // Fetch new data from API
        val data = safeApiGet {
            // x and y reach the API but not the cache key, so a cached hit is served whatever x
            // and y are requested.
            api.getSpotInfo(
                spotId,
                applicationID,
                if (forceCache) 1 else 0, // 1 for forced, 0 for normal
                x,
                y
            ).await()
        }

        data?.let {
            // Cache the new data
            cache.put(request, it)
        }
        // A failed or empty fetch passes null to the mapper, and nothing is cached for it.
        return mapper.convert(data)
    }
}
