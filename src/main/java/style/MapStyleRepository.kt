/*
 * Caches style options per zoom level under one mutex and drops them when memory runs low.
 */
package style

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import memory.LowMemoryController
import app.util.CoroutineUtils
import model.IxnoVoStyleOptions
import model.IxnoVoStyleOptionsFactory

class MapStyleRepository(
    private val styleSource: IxnoVoStyleOptionsFactory,
    onLowMemoryController: LowMemoryController,
    private val scope: CoroutineScope
) : LowMemoryController.LowMemoryListener {

    private val mutex = CoroutineUtils.createMutex()
    private val styleCache = mutableMapOf<Int, IxnoVoStyleOptions>()

    init {
        onLowMemoryController.addListener(this)
    }

    override fun onLowMemory() {
        // Clearing runs in a new coroutine, so the cache may still be full when onLowMemory
        // returns.
        scope.launch(Dispatchers.Default) {
            mutex.withLock {
                styleCache.clear()
            }
        }
    }

    /**
     * The lock is held during loading, so concurrent calls for one zoom load it once; a null
     * result is not cached and is retried on the next call.
     */
    suspend fun getMapStyle(zoom: Int): IxnoVoStyleOptions? = mutex.withLock {
        styleCache[zoom]
            ?: styleSource.loadRawResourceStyle(zoom)
                    ?.also { styleCache[zoom] = it }
    }
}
