/*
 * Click handler that dispatches the Search action through the controller's callback manager.
 */
package app.map2

import android.view.View
import app.callback.Action

class SendCallbackOnClick(
    private val controller: MapMenuController
) : (View) -> Unit {
    override fun invoke(p1: View) {
        controller.callbackManager.dispatch(Action.Search)
    }
}
