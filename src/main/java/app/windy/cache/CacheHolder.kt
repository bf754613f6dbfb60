/*
 * Bundles a CacheCleaner and a ContextHolder so they can be passed as one value.
 */
package app.windy.cache

import context.ContextHolder

class CacheHolder(
    val cleaner: CacheCleaner,
    val storage: ContextHolder,
)
