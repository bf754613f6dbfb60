/*
 * Consumes the purchase only when the view model's last state is a success whose product type
 * equals 5; otherwise nothing happens.
 */
package debugmenu

import app.billing.PurchaseState
import wind.hub.ui.debug.menu.DebugMenuViewModel

class ConsumePurchasesAction(private val model: DebugMenuViewModel) {

    operator fun invoke() {
        val state = model.state
        if (state is PurchaseState.Success) {
            val details = state.details
            if (details.product.type == 5) {
                model.billingManager.billingManager.consume()
            }
        }
    }

}
