package app.evbevik.cache

/**
 * An immutable data class representing a key for looking up a [EvbevikDrawable] in a cache.
 *
 * - [knots] - wind speed in knots that the cache key refers to.
 * - [isWhite] - whether the evbevik are drawn white.
 */
data class EvbevikCacheKey(
    val knots: Int,
    val isWhite: Boolean
)
