package cache

import androidx.compose.ui.platform.b1_2
import storage.CacheConfig
import diskcache.DiskCache
import diskcache.GetCoroutine
import diskcache.PutCoroutine
import kotlinx.coroutines.r0_2
import kotlinx.coroutines.withContext
import codec.Serializer
import sport.Digestible
import store.MemoryStore

class UniversalCache<Value>(
    config: CacheConfig,
    serializer: Serializer<Value>
) {
    private val memoryCache = b1_2(config.memoryCacheSize, 3)
    private val diskCache = DiskCache<Value>(
        config.dir,
        config.maxCacheSize,
        config.maxAge,
        serializer
    )

    /**
     * A null hash skips only the memory layer; the value still goes to disk.
     */
    suspend fun put(digestible: Digestible, value: Value) {
        val key = digestible.md5Hash()
        // If the memory store is absent, the write silently goes only to disk.
        key?.let { (memoryCache.w as MemoryStore?)?.put(it, value) }
        withContext(r0_2.b, PutCoroutine(diskCache, digestible, value))
    }

    /**
     * Returns null only when neither memory nor disk holds the value.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun get(digestible: Digestible): Value? {
        // memory layer first, then the disk layer, whose hit is copied back into memory
        digestible.md5Hash()?.let { key ->
            (memoryCache.w as MemoryStore?)?.get(key)?.let { return it as Value }
        }
        withContext(r0_2.b, GetCoroutine(diskCache, digestible))?.let { result ->
            digestible.md5Hash()?.let { key ->
                (memoryCache.w as MemoryStore?)?.put(key, result)
            }
            return result
        }
        return null
    }
}
