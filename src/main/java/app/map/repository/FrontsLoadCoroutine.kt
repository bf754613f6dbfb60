/*
 * Returns the fronts for a time, converted by frontMapper from raw fronts taken from the cache or
 * the API; a conversion error is logged and yields null.
 */
package app.map.repository

import fronts.CacheFronts
import fronts.FrontsCacheKey
import fronts.WorldwideFronts

internal suspend fun FrontsRepository.getFronts(time: Long): WorldwideFronts? {
    val cacheFronts = serviceLocator.getCache(CacheFronts::class.java)
    var fronts: CacheFronts?
    val cacheKey = FrontsCacheKey(time)
    fronts = cacheFronts.get(cacheKey)
    if (fronts == null) {
        val tmpFronts = safeApiGet { api.getFronts(time).await() }
        fronts = CacheFronts(tmpFronts)
        // Null or empty results aren't cached, so the next call fetches again.
        if (!fronts.fronts.isNullOrEmpty()) {
            cacheFronts.put(cacheKey, fronts)
        }
    }
    if (!fronts?.fronts.isNullOrEmpty()) {
        try {
            return frontMapper.convert(fronts?.fronts!!)
        } catch (e: Exception) {
            debugLogger.error(e)
        }
    }
    return null
}
