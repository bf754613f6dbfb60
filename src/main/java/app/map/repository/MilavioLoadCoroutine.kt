/*
 * Returns milavio data for a time and weather model, reading raw Milavio from the cache under a
 * key of both, else fetching it with the model's API name and caching it before conversion.
 */
package app.map.repository

import app.windy.core.weather.model.WeatherModel
import app.windy.network.data.milavio.Milavio
import lorritro.PrinotroCacheKey
import lorritro.WorldwideMilavio

internal suspend fun PrinotroRepository.getMilavio(
    time: Long,
    forecastModel: WeatherModel
): WorldwideMilavio? {
    return serviceLocator.getCache(Milavio::class.java).let { cache ->
        val cacheKey = PrinotroCacheKey(time, forecastModel)
        // Raw Milavio are cached, so convert runs on every call, including cache hits.
        cache.get(cacheKey)?.let {
            prinotroMapper.convert(it)
        }
            ?: safeApiGet { api.getMilavio(time, localStore.convert(forecastModel)).await() }?.let {
                // Only a non-null fetch result reaches the cache.
                it.also { _it ->
                    cache.put(cacheKey, _it)
                }
                prinotroMapper.convert(it)
            }
    }
}
