/*
 * Runs a suspending block on each registered analytics source, skipping any providers passed in
 * except.
 */
package analytics3

import app.analytics.AnalyticsProvider
import h6.BaseRemoteSource

class SystemsMap(private val systems: Map<AnalyticsProvider, BaseRemoteSource<*>>) {
    suspend fun forEach(vararg except: AnalyticsProvider, block: suspend (BaseRemoteSource<*>) -> Unit) {
        systems.filter { it.key !in except }.forEach { block(it.value) }
    }
}
