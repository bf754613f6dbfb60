/*
 * Forwards a Boolean to the view model's changeProStatus as a callback.
 */
package ui.actions

import wind.hub.ui.debug.menu.DebugMenuViewModel

class ChangeProStatusRef(private val model: DebugMenuViewModel) : (Boolean) -> Unit {
  override fun invoke(booleanValue: Boolean) {
    model.changeProStatus(booleanValue)
  }
}
