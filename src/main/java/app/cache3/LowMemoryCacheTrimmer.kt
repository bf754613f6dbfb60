/*
 * Registers itself with the low-memory controller when constructed, and on each low-memory
 * callback trims every registered color cache while holding that repository's lock.
 */
package app.cache3

import memory.LowMemoryController
import app.map.render.ForecastColorProvider

internal class LowMemoryCacheTrimmer(
    val registry: CacheRegistry,
    onLowMemoryController: LowMemoryController
) : ForecastColorProvider(), LowMemoryController.LowMemoryListener {
    init {
        onLowMemoryController.addListener(this)
    }

    override fun onLowMemory() {
        registry.caches.forEach { (_, value) ->
            synchronized(value.lock) {
                // A repository listed under two layer types is trimmed once per entry.
                value.cache.trimToSize(-1)
            }
        }
    }
}
