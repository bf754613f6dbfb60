package app.config4

import analytics2.AnalyticsManager
import analytics2.SetArrayUserIdentitiesSuspend
import app.config.AppConfig
import app.config.AppConfigDataStore
import app.config2.AppConfigRepository
import app.util.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AppConfigInteractor constructor(
    val localStore: AppConfigRepository,
    val configLoader: AppConfigDataStore,
    private val sink: AnalyticsManager,
    private val scope: CoroutineScope
) {
    @Volatile
    private var cachedConfig: AppConfig? = null

    private val mutex: Mutex = CoroutineUtils.createMutex()

    suspend fun loadConfig() {
        // Concurrent callers load at most once; later calls reuse the cached config.
        mutex.withLock {
            if (cachedConfig == null) {
                cachedConfig = configLoader.load()
            }
        }

        // Non-null here: assigned under the lock above and never cleared.
        val c = cachedConfig!!
        // Copied so the launched job gets its own map.
        val identities = c.values.map.toMutableMap()

        // Identities are pushed from the analytics provider's own scope
        val provider = sink.provider
        // Returns before the identities are sent.
        provider.scope.launch(Dispatchers.IO, block = SetArrayUserIdentitiesSuspend(provider, identities, arrayOf()))
    }
}
