/*
 * Hands out typed UniversalCache instances by delegating to UniversalCacheHolder.getOrCreate with
 * the subclass's createCache as the builder, and registers itself with the LowMemoryController at
 * construction so existing caches get cleared under memory pressure.
 */
package cache

import app.cache2.UniversalCacheHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import memory.LowMemoryController

abstract class CacheFactory(
    onLowMemoryController: LowMemoryController,
    scope: CoroutineScope
) : LowMemoryController.LowMemoryListener {
    private val scope: CoroutineScope = scope
    private val registry = UniversalCacheHolder()

    init {
        onLowMemoryController.addListener(this)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> getCache(clazz: Class<T>): UniversalCache<T> = registry.getOrCreate(clazz) { createCache(it) } as UniversalCache<T>

    override fun onLowMemory() {
        // Runs the clearing as a coroutine on the injected scope, so onLowMemory returns without
        // waiting for it.
        scope.launch {
            registry.clearExistingCaches()
        }
    }

    abstract suspend fun <T : Any> createCache(clazz: Class<T>): UniversalCache<T>
}
