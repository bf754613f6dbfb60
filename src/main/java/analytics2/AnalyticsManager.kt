/*
 * Sends analytics events and user identities to providers on a background coroutine scope. Each
 * public call returns at once and launches a coroutine. That coroutine takes the shared mutex
 * through synchronizedRun, then hands the chosen providers to systems.forEach. So provider calls
 * never overlap. Their order across separate calls is not guaranteed, because launches on
 * Dispatchers.Default may reach the lock in any order.
 */
package analytics2

import analytics3.SystemsMap
import android.os.Bundle
import app.analytics.AnalyticsMapper
import app.analytics.AnalyticsProvider
import n6.TrafficPurchaseEventFactory
import n6.UnsentTrafficEventsProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class AnalyticsManager(
    val systems: SystemsMap,
    val trafficPurchaseEventFactory: TrafficPurchaseEventFactory,
    val analyticsMapper: AnalyticsMapper,
    val unsentTrafficEventsProcessor: UnsentTrafficEventsProcessor,
    )
{
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and every later call.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val mutex = Mutex()

    init {
        scope.launch(Dispatchers.Default) {


        }
    }

    // Runs the block while holding the mutex, so analytics calls are applied one at a time.
    suspend fun synchronizedRun(block: suspend () -> Unit) {
        // Mutex is not reentrant, so a block that calls synchronizedRun again would suspend
        // forever.
        mutex.lock()
        try {
            block()
        } finally {
            mutex.unlock()
        }
    }

    fun logEvent(key: String, bundle: Bundle?, vararg targets: AnalyticsProvider) {
        scope.launch(Dispatchers.Default) {
            synchronizedRun {
                systems.forEach(*targets) {
                    it.logEvent(key, bundle)
                }
            }
        }
    }

    fun setUserIdentity(distinctId: String, userProps: Any, vararg providers: AnalyticsProvider) {
        scope.launch(Dispatchers.Default) {
            synchronizedRun {
                systems.forEach(*providers) {
                    it.setUserIdentity(distinctId, userProps)
                }
            }
        }
    }
}
