/*
 * Exposes the view model's consumePurchases() as a no-argument callback.
 */
package ui.actions

import wind.hub.ui.debug.menu.DebugMenuViewModel

class ConsumePurchasesRef(private val model: DebugMenuViewModel) : () -> Unit {
  override fun invoke() {
    model.consumePurchases()
  }
}
