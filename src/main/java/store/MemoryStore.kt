package store

import androidx.collection.LruCache

/**
 * Least-recently-used in-memory store of decoded values by key hash. A size of 0 keeps nothing,
 * so such a cache works from disk only.
 */
class MemoryStore(maxSize: Int) {
    private val entries: LruCache<String, Any>? = if (maxSize > 0) LruCache(maxSize) else null

    fun get(key: String): Any? = entries?.get(key)

    fun put(key: String, value: Any) {
        entries?.put(key, value)
    }

    fun reset() {
        entries?.evictAll()
    }
}
