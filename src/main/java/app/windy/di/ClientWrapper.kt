package app.windy.di

import app.util.CoroutineUtils
import kotlinx.coroutines.sync.withLock

class ClientWrapper<T>(private val factory: suspend () -> T) {
    private val mutex = CoroutineUtils.createMutex()
    @Volatile
    private var client: T? = null

    suspend fun getClient(): T {
        client?.let { return it }
        return mutex.withLock {
            // Rechecked under the lock so concurrent first callers share one created client.
            client ?: factory().also {
                client = it
            }
        }
    }
}
