/*
 * Flips the owner's flag once by reading the state flow's current value with first() and emitting
 * its negation.
 */
package app.windy.refresh

import kotlinx.coroutines.flow.first

class RefreshTriggerCoroutine(
    val owner: RefreshTrigger
) {
    suspend fun run() {
        owner.refreshFlow.run {
            val value = first()
            emit(!value)
        }
    }
}
