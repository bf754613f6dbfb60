/*
 * Suspends while the purchases flow runs, copying each emitted state into the view model for later
 * reads.
 */
package debugmenu

import wind.hub.ui.debug.menu.DebugMenuViewModel

class ObservePurchaseStateAction(
    private val model: DebugMenuViewModel
) {
    suspend operator fun invoke() {
        model.billingManager.billingRepository.purchases.collect {
            model.state = it
        }
    }
}
