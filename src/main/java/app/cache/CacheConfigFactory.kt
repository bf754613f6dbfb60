/*
 * Builds storage cache configs whose directories come from BaseCacheDir, so each call suspends
 * while the directory is resolved.
 */
package app.cache

import storage.CacheConfig

class CacheConfigFactory(
    private val baseDir: BaseCacheDir
) {

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, used as maxAge when createConfig gets no value.
     */
    val maxAgeMillis = 60 * 60 * 1000L //1 hr default

    suspend fun createConfig(
        dirName: String,
        memoryCacheSize: Int,
        maxCacheSize: Long,
        maxAge: Long = maxAgeMillis
    ): CacheConfig =
        CacheConfig(
            baseDir.getDir(dirName),
            memoryCacheSize,
            maxCacheSize,
            maxAge
        )

    /**
     * Like createConfig, but passes 0 as the memory cache size and takes no default for maxAge.
     */
    suspend fun diskCacheConfig(
        dirName: String,
        maxCacheSize: Long,
        maxAge: Long
    ): CacheConfig =
        CacheConfig(
            baseDir.getDir(dirName),
            0,
            maxCacheSize,
            maxAge
        )

}
