/*
 * Wraps the view model's changeApiType as an (ApiType) -> Unit callback.
 */
package ui.actions

import api.ApiType
import wind.hub.ui.debug.menu.DebugMenuViewModel

class ChangeApiTypeRef(private val model: DebugMenuViewModel) : (ApiType) -> Unit {
  override fun invoke(apiType: ApiType) {
    model.changeApiType(apiType)
  }
}
