/*
 * Holds the converters and cache factory that getTimePeriod in this package uses to read cached
 * time periods and to fetch missing ones through the API.
 */
package timeperiod

import app.converters.MapLayerConverter
import app.debug.log.DebugLogger
import app.json.UniversalCacheFactoryImpl
import cache.CacheFactory
import apibase.ApiProvider
import apibase.BaseApiRepository
import weather.WeatherModelKeyMapper

class TimePeriodRepository(
  val store: WeatherModelKeyMapper,
  val keyBuilder: MapLayerConverter,
  dataSource: UniversalCacheFactoryImpl,
  apiProvider: ApiProvider,
  debug: DebugLogger
) : BaseApiRepository(apiProvider, debug) {

  val dataSource: CacheFactory = dataSource
}
