package app.cache2

import cache.CreateCacheReference
import cache.UniversalCache
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UniversalCacheHolder {

    /**
     * Map containing all caches used by this component
     */
    private val entries = mutableMapOf<Class<out Any>, UniversalCache<*>>()
    /**
     * Guards entries so that concurrent getOrCreate calls create at most one cache per class.
     */
    private val mutex = Mutex()

    /**
     * Returns either an existing cache (if it was created before via [getOrCreate]) or creates a new one
     * with [creator] and keeps it for later calls.
     */
    suspend fun getOrCreate(clazz: Class<out Any>, creator: CreateCacheReference): UniversalCache<*> = mutex.withLock {
        val existing = entries[clazz]
        if (existing != null) {
            return@withLock existing
        }

        // creator runs while the non-reentrant mutex is held, so it must not call getOrCreate or
        // clearExistingCaches on this holder, or it suspends forever.
        val newCache = creator.invoke(clazz)
        entries[clazz] = newCache
        newCache
    }

    /**
     * Clear all existing caches associated to this holder.
     * This only clears the caches itself, but does not remove them from the holder so that they can be
     * reused by requesting them via [getOrCreate]
     *
     * Only the memory caches are reset.
     */
    suspend fun clearExistingCaches() = mutex.withLock {
        // Fixed to Memory, so disk caches keep their contents after this call.
        val clearType = CacheClearType.Memory
        // Runs under the same mutex, so no cache can be added while the map is iterated.
        entries.forEach {
            val cache = it.value

            when (clearType) {
                CacheClearType.Memory -> {
                    val memoryCache = cache.memoryCache
                    memoryCache.reset()
                }
                CacheClearType.MemoryAndDisk -> {
                    val memoryCache = cache.memoryCache
                    val diskCache = cache.diskCache

                    memoryCache.reset()
                    diskCache.clear()
                }
                CacheClearType.Disk -> {
                    val diskCache = cache.diskCache
                    diskCache.clear()
                }
            }
        }
    }
}
