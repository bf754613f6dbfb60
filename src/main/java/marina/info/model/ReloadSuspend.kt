/*
 * Flips refreshFlow's boolean, so each call changes its value and signals a refresh.
 */
package marina.info.model

import wind.hub.ui.marina.info.MarinaInfoViewModel

internal suspend fun MarinaInfoViewModel.reloadSuspend() {
    refreshTrigger.refreshFlow.value = !refreshTrigger.refreshFlow.value
}
