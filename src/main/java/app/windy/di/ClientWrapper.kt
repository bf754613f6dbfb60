/*
 * Builds one client lazily from the suspend factory and keeps it, using a volatile fast path plus
 * a mutex.
 */
package app.windy.di

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ClientWrapper<T>(private val factory: suspend () -> T) {
    private val mutex = Mutex()
    @Volatile
    private var client: T? = null

    suspend fun getClient(): T {
        client?.let { return it }
        return mutex.withLock {
            // Re-checked under the lock so waiting callers reuse the first result; if factory
            // throws, nothing is stored and a later call retries.
            client ?: factory().also {
                client = it
            }
        }
    }
}
