package mapinit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import maploader.MapRendererLoader

/**
 * Loads the map renderer once, in scope (the main thread, where Mapbox must be set up); every
 * caller of initializer.initialize() waits for that one load and gets its result.
 */
class MapInitializer(val loader: MapRendererLoader, private val scope: CoroutineScope) {

    val initializer = Initializer()

    inner class Initializer {
        private val loading = scope.async(start = CoroutineStart.LAZY) { loader.load() }

        /** True when the native renderer is available. */
        suspend fun initialize(): Boolean = loading.await()
    }
}
