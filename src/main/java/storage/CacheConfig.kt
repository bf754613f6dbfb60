/*
 * Bundles a cache's settings: directory, memory cache size, maximum size and maximum age.
 */
package storage

import java.io.File

data class CacheConfig(val dir: File, val memoryCacheSize: Int, val maxCacheSize: Long, val maxAge: Long)
