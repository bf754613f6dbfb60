package app.config4

import analytics2.setArrayUserIdentities
import appanalytics.AppAnalyticsManager
import app.config.AppConfig
import app.config.AppConfigDataStore
import app.config2.AppConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AppConfigInteractor constructor(
    val localStore: AppConfigRepository,
    val configLoader: AppConfigDataStore,
    private val sink: AppAnalyticsManager,
    val scope: CoroutineScope
) {
    @Volatile
    private var cachedConfig: AppConfig? = null

    private val mutex: Mutex = Mutex()

    suspend fun loadConfig(reload: Boolean = false) {
        // Concurrent callers load at most once; later calls reuse the cached config unless they
        // ask to reload it, as updateConfig does after saving new values.
        mutex.withLock {
            if (reload || cachedConfig == null) {
                cachedConfig = configLoader.getAppConfig()
            }
        }

        // Non-null here: assigned under the lock above and never cleared.
        val c = cachedConfig!!
        // Copied so the launched job gets its own map.
        val identities = c.tests.map.toMutableMap()

        // Identities are pushed from the analytics provider's own scope
        val provider = sink.analytics
        // Returns before the identities are sent.
        provider.scope.launch(Dispatchers.IO) { provider.setArrayUserIdentities(identities) }
    }
}
