/*
 * Two-level cache: values go to an in-memory MemoryStore keyed by the digestible's md5Hash and to
 * a DiskCache keyed by the digestible itself, with disk work moved to Dispatchers.IO.
 */
package cache

import storage.CacheConfig
import diskcache.DiskCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import codec.Serializer
import sport.Digestible
import store.MemoryStore

class UniversalCache<Value>(
    config: CacheConfig,
    serializer: Serializer<Value>
) {
    val memoryCache = MemoryStore(config.memoryCacheSize)
    val diskCache = DiskCache<Value>(
        config.dir,
        config.maxCacheSize,
        config.maxAge,
        serializer
    )

    suspend fun put(digestible: Digestible, value: Value) {
        val key = digestible.md5Hash()
        // A null hash skips only the memory layer; the value is still written to disk.
        key?.let { memoryCache.put(it, value as Any) }
        withContext(Dispatchers.IO) { diskCache.put(digestible, value) }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun get(digestible: Digestible): Value? {
        // memory layer first, then the disk layer, whose hit is copied back into memory
        digestible.md5Hash()?.let { key ->
            memoryCache.get(key)?.let { return it as Value }
        }
        // With a null hash the lookup skips memory and goes straight to disk, and a disk miss
        // returns null.
        withContext(Dispatchers.IO) { diskCache.get(digestible) }?.let { result ->
            digestible.md5Hash()?.let { key ->
                memoryCache.put(key, result as Any)
            }
            return result
        }
        return null
    }
}
