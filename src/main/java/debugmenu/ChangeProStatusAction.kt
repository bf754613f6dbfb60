/*
 * Stores the chosen pro flag in the debug menu preferences, handing UpdateIsProAction to the
 * store's edit call.
 */
package debugmenu

import androidx.datastore.preferences.core.edit
import app.debug.UpdateIsProAction
import wind.hub.ui.debug.menu.DebugMenuViewModel

class ChangeProStatusAction(
    private val model: DebugMenuViewModel,
    private val isPro: Boolean
) {
    suspend operator fun invoke() {
        model.dataStore.dataStore.edit(UpdateIsProAction(isPro)::invoke)
    }
}
