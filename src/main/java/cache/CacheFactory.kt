package cache

import app.cache2.UniversalCacheHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.e_2
import kotlinx.coroutines.launch
import lowmemory.LowMemoryController

abstract class CacheFactory(
    onLowMemoryController: LowMemoryController,
    scope: e_2
) : LowMemoryController.LowMemoryListener {
    private val scope: CoroutineScope = scope
    private val registry = UniversalCacheHolder()

    init {
        // Registers during construction, so low-memory callbacks may arrive immediately.
        onLowMemoryController.register(this)
    }

    suspend fun <T> getCache(clazz: Class<T>): UniversalCache<T> = registry.getOrCreate(clazz, ::createCache)

    override fun onLowMemory() {
        // Clearing is launched in the scope, so this returns before caches are emptied.
        scope.launch {
            registry.clearExistingCaches()
        }
    }

    abstract suspend fun <T> createCache(clazz: Class<T>): UniversalCache<T>
}
