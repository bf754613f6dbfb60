package deeplink

import belledex.Action
import belledex.TimeUnitConverter
import deeplink2.DeeplinkData
import deeplink2.DeeplinkHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Turns the links the receiver finds into actions and hands them to the registered delegates;
 * actions that arrive while none is registered wait in pending.
 */
class DeeplinkManager(
    private val receiver: DeeplinkHandler,
    private val parser: TimeUnitConverter,
) {
    val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Main + job)

    val lock = Any()
    val listeners = mutableListOf<ActionDelegate>()
    val pending = mutableListOf<Action>()

    /**
     * Starts receiving links; each one found comes back through resolve.
     */
    suspend fun handleDeeplinks() {
        receiver.next = this
        receiver.startReceiving()
    }

    /**
     * A link no action is known for is dropped.
     */
    fun resolve(data: DeeplinkData) {
        val action = parser.toTimeUnit(data) ?: return
        synchronized(lock) {
            if (listeners.isEmpty()) {
                pending.add(action)
            } else {
                listeners.forEach { it.handle(action) }
            }
        }
    }

    /**
     * Stops passing links on and forgets the ones still waiting.
     */
    suspend fun clearDeeplinks() {
        receiver.next = null
        synchronized(lock) {
            pending.clear()
        }
    }
}
