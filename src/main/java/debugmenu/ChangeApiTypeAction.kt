/*
 * Writes the chosen API type into the debug menu preferences by passing UpdateApiTypeAction as the
 * store's edit transform.
 */
package debugmenu

import androidx.datastore.preferences.core.edit
import api.ApiType
import app.debug.UpdateApiTypeAction
import wind.hub.ui.debug.menu.DebugMenuViewModel

class ChangeApiTypeAction(
    private val model: DebugMenuViewModel,
    private val apiType: ApiType
) {
    suspend operator fun invoke() {
        model.dataStore.dataStore.edit(UpdateApiTypeAction(apiType)::invoke)
    }
}
