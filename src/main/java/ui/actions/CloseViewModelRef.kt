/*
 * Exposes the view model's close() as a no-argument callback.
 */
package ui.actions

import wind.hub.ui.debug.menu.DebugMenuViewModel

class CloseViewModelRef(private val model: DebugMenuViewModel) : () -> Unit {
  override fun invoke() {
    model.close()
  }
}
