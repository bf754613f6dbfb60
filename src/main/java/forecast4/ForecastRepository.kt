/*
 * Fetches a point forecast, answering from a per-type cache when possible and storing every
 * non-null API result under a key made from the query parameters.
 */
package forecast4

import app.debug.log.DebugLogger
import app.json.UniversalCacheFactoryImpl
import app.windy.network.data.forecast.PointForecast
import cache.CacheFactory
import apibase.ApiProvider
import apibase.BaseApiRepository
import network.RequestKey

class ForecastRepository(
  cacheFactory: UniversalCacheFactoryImpl,
  apiProvider: ApiProvider, debug: DebugLogger
) : BaseApiRepository(apiProvider, debug) {

  private val client: CacheFactory = cacheFactory

  suspend fun getForecast(  latitude: Double, longitude: Double,
                            model: String?, product: String?,
                            source: String?, fromTime: Long?,
                            toTime: Long?, step: Long?, altitude: String?, skipNetwork: Boolean = false): PointForecast? {
    val cache = client.getCache(PointForecast::class.java)
    // skipNetwork is not part of the key, so a forced fetch overwrites the entry that a normal
    // call would read.
    val requestKey = RequestKey(latitude, longitude, model, product, source, fromTime, toTime, step, altitude)

    // when the flag is set the cached value is bypassed and the API gets 1 in its place
    if(!skipNetwork) {
      val response = cache.get(requestKey)
      if(response != null) {
        return response
      }
    }

    val response = safeApiGet {
      // Arguments are passed by position in the API's own order, which differs from this method's
      // parameter order.
      api.getPointForecast(product, fromTime, latitude, altitude, longitude, model, if(skipNetwork) 1 else null, source, step, toTime)
        .await()
    }

    // A null response is returned without touching the cache, so any previously cached value
    // stays.
    if(response != null) {
      cache.put(requestKey, response)
    }

    return response
  }

}
