package cache

/**
 * Builds the cache for one value class; UniversalCacheHolder calls it once per class.
 */
typealias CreateCacheReference = suspend (Class<out Any>) -> UniversalCache<*>
