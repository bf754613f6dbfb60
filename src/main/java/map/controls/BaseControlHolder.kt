/*
 * Base RecyclerView holder for map control rows. Subclasses must implement bind for a full item.
 * The payload rebind is optional and does nothing unless overridden.
 */
package map.controls

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackManager
import swipe.SwipeAction

abstract class BaseControlHolder<MenuItem : SwipeAction, Payload : Any>(
    view: View,
    val callbackManager: CallbackManager
) : RecyclerView.ViewHolder(view) {
    abstract fun bind(mapControl: MenuItem)
    open fun bindPayload(mapControl: MenuItem, payload: Payload) {}
}
