/*
 * Binds a feature menu item to a toggle-style button and a lock icon. The item's visible flag
 * drives the selected state, and a click dispatches the item's action.
 */
package map.controls

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import app.callback.CallbackManager
import app.menu2.FeatureControlPayload
import app.menu2.FeatureMenuItem
import app.view.click.setDebouncedClickListener
import common.inflate
import com.google.android.material.button.MaterialButton
import com.lansavel.marine.weather.R

class FeatureSelectorHolder(
    parent: ViewGroup,
    callbackManager: CallbackManager
) : BaseControlHolder<FeatureMenuItem, FeatureControlPayload>(
    parent.inflate(R.layout.view_feature_selector_control),
    callbackManager
) {
    private val button: MaterialButton = itemView.findViewById(R.id.button)!!
    private val lockIcon: AppCompatImageView = itemView.findViewById(R.id.lock)!!

    override fun bind(mapControl: FeatureMenuItem) {
        button.text = mapControl.title
        button.icon = mapControl.icon
        // The selected state reflects the visible flag, so the button's selector drawable can show
        // on/off.
        button.isSelected = mapControl.visible
        button.setDebouncedClickListener {
            callbackManager.dispatch(mapControl.action)
        }
        // The lock is hidden for enabled items and shown for disabled ones. Because this uses
        // invisible rather than gone, the icon's space is kept either way.
        lockIcon.isInvisible = mapControl.enabled
    }

    override fun bindPayload(mapControl: FeatureMenuItem, payload: FeatureControlPayload) {

    }
}
