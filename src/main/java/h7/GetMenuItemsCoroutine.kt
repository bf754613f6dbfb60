/*
 * Emits menu items for a position cache-first: the cached list, or an empty list, is emitted at
 * once, and only on a cache miss is the current app type's API queried, its response cached and
 * its items emitted.
 */
package h7

import app.windy.network.data.cmi.CmiMenuItem
import app.windy.network.data.cmi.CmiMenuItems

import app.cache.key.CacheKey

import kotlinx.coroutines.flow.FlowCollector

import app.info.AppType

internal suspend fun FlowCollector<List<CmiMenuItem>>.emitMenuItems(
    repository: CmiRepository,
    lon: Double?,
    lat: Double?,
    term: String?
) {
    val cache = repository.cmiService.getCache(CmiMenuItems::class.java)

    // -10000 marks a missing coordinate
    val longitude = lon?.toInt() ?: -10000
    val latitude = lat?.toInt() ?: -10000
    // Coordinates are truncated to Int before keying, so 12.9 and 12.1 share one cache entry.
    val cacheKey = CacheKey(longitude, latitude, term.orEmpty())

    val cachedModel = cache.get(cacheKey)
    // Assign default value if no model
    val model = cachedModel?.menuItems ?: listOf()
    emit(model)
    // A cache hit ends the flow after one emission, so a cached entry is never refreshed here.
    if (cachedModel != null) return

    // Any app type other than WINDY or LANSAVEL throws after that first emit.
    val response = when (val type = repository.appInfo.appType) {
        AppType.WINDY -> repository.safeApiGet { getWindyMenuItems(repository, longitude, latitude, term) }

        AppType.LANSAVEL -> repository.safeApiGet { getLansavelMenuItems(repository, longitude, latitude, term) }

        else -> error("Unknown app type $type")
    }

    // A null result caches nothing; a response whose menuItems is null is still cached but adds no
    // emission.
    response?.let {
        cache.put(cacheKey, response)
        it.menuItems?.let { items -> emit(items) }
    }
}
