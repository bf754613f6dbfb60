/*
 * Binds a menu row to a material button showing its icon and title, and dispatches the row's
 * action on click.
 */
package map.controls

import android.view.ViewGroup
import app.callback.CallbackManager
import app.menu3.MenuItemRow
import app.view.click.setDebouncedClickListener
import common.inflate
import com.google.android.material.button.MaterialButton
import com.lansavel.marine.weather.R

class ButtonControlHolder(
    parent: ViewGroup,
    callbackManager: CallbackManager
) : BaseControlHolder<MenuItemRow, Any>(
    parent.inflate(R.layout.view_common_map_control),
    callbackManager
) {
    private val button: MaterialButton = itemView.findViewById(R.id.button)!!

    override fun bind(mapControl: MenuItemRow) {
        button.icon = mapControl.icon
        button.text = mapControl.title
        // The listener is replaced on every bind. A recycled holder therefore dispatches the
        // current item's action, with repeated taps debounced.
        button.setDebouncedClickListener {
            callbackManager.dispatch(mapControl.action)
        }
    }
}
