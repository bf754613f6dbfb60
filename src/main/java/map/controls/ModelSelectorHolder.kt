/*
 * Binds a weather-model menu item to a card showing its name, coverage subtitle, lock icon and
 * selected state. Tapping anywhere in the row dispatches the item's action.
 */
package map.controls

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import app.callback.CallbackManager
import app.view.click.setDebouncedClickListener
import common.inflate
import app.weather.menu.WeatherModelMenuItem
import app.weather.menu.WeatherModelMenuItemPayload
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.lansavel.marine.weather.R

internal class ModelSelectorHolder(
    parent: ViewGroup,
    callbackManager: CallbackManager
) : BaseControlHolder<WeatherModelMenuItem, WeatherModelMenuItemPayload>(
    parent.inflate(R.layout.view_model_selector_control),
    callbackManager
) {
    private val modelName: MaterialTextView = itemView.findViewById(R.id.modelName)!!
    private val modelCoverage: MaterialTextView = itemView.findViewById(R.id.modelCoverage)!!
    private val lockIcon: AppCompatImageView = itemView.findViewById(R.id.lock)!!
    private val card: MaterialCardView = itemView.findViewById(R.id.card)!!

    override fun bind(mapControl: WeatherModelMenuItem) {
        modelName.text = mapControl.title
        modelCoverage.text = mapControl.subtitle
        // The lock is shown only when lockVisible is true. When hidden it still takes layout
        // space, so the rows stay aligned.
        lockIcon.isInvisible = !mapControl.lockVisible
        // The same selected flag goes to the card and both text views so their state-based styling
        // changes together.
        card.isSelected = mapControl.selected
        modelCoverage.isSelected = mapControl.selected
        modelName.isSelected = mapControl.selected
        // The listener sits on the whole item view rather than the card, so the entire row is
        // tappable. Debouncing suppresses rapid repeat taps.
        itemView.setDebouncedClickListener {
            callbackManager.dispatch(mapControl.action)
        }
    }

    override fun bindPayload(mapControl: WeatherModelMenuItem, payload: WeatherModelMenuItemPayload) {

    }
}
