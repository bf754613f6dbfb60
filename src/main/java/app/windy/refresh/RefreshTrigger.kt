/*
 * Holds a shared boolean state flow, starting at false, that RefreshTriggerCoroutine flips on each
 * run.
 */
package app.windy.refresh

import kotlinx.coroutines.flow.MutableStateFlow

class RefreshTrigger {
    val refreshFlow = MutableStateFlow(false)
}
