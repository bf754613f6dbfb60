package timeperiod

import app.windy.core.weather.model.WeatherModel
import app.windy.network.data.map.TimePeriod
import layer.LayerType

internal suspend fun TimePeriodRepository.getTimePeriod(
  weatherModel: WeatherModel,
  includePast: Boolean,
  everyHour: Boolean,
  settings: LayerType
): LongArray? {
  // A cache hit returns before any request; the layer is in the key, as each layer has its own
  // periods.
  val cache = dataSource.getCache(TimePeriod::class.java)
  val key = TimePeriodCacheKey(weatherModel, includePast, everyHour, settings)
  val cached = cache.get(key)
  if (cached != null) return cached.periods
  // the API takes 1 to enable a flag and leaves it out otherwise
  val includePastParam = if (includePast) 1 else null
  val everyHourParam = if (everyHour) 1 else null
  val modelKey = store.convert(weatherModel)
  val settingsKey = keyBuilder.convert(settings)
  val timePeriod = safeApiGet {
    api.getTimePeriod(
      model = modelKey,
      parameter = settingsKey,
      includePast = includePastParam,
      everyHourForecast = everyHourParam
    ).await()
  }
  // Only non-null responses are cached; a failed call returns null and leaves the cache unchanged.
  if (timePeriod != null) cache.put(key, timePeriod)
  return timePeriod?.periods
}
