/*
 * Exposes the current unit symbols as a cold flow. The flow emits a fresh snapshot whenever the
 * manager reports a change.
 */
package units

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class UnitsFlowProducer(
	private val unitsManager: UnitsManager
) {

	fun unitsFlow(): Flow<UnitsSet> {
		return callbackFlow {
			// The current snapshot is sent before the listener is registered, so a collector gets
			// a value even if nothing ever changes.
			trySend(UnitsManager.currentUnitsSet(unitsManager))

			val listener = object : UnitsListener {
			    override fun onUnitsChanged(kind: UnitKind) {
                    // A full snapshot of all five symbols is rebuilt whatever kind changed.
                    // trySend drops the value if the channel buffer is full.
                    val currentSet = UnitsManager.currentUnitsSet(unitsManager)
					trySend(currentSet)
				}
			}

			// The listener set is shared with notifyUnitChanged, which iterates it under the same
			// lock.
			synchronized(unitsManager.lock) {
				unitsManager.listeners.add(listener)
			}

			// When collection stops, the listener is removed so the manager no longer calls back
			// into the closed channel.
			awaitClose {
				synchronized(unitsManager.lock) {
					unitsManager.listeners.remove(listener)
				}
			}
		}
	}
}
