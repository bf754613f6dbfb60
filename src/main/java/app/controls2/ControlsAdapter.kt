/*
 * Shows a list of SwipeAction rows in a RecyclerView and picks a holder for each row from the
 * row's runtime class. getItemViewType maps each row class to an id, onCreateViewHolder builds the
 * holder for that id, and the bind overloads hand the row at that position to its holder. The ids
 * 1657 to 1660 must match the limits set in ControlViewTypeRegistry.
 */
package app.controls2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import appanalytics.AppAnalyticsManager as AnalyticsManager
import app.callback.CallbackManager
import app.menu2.FeatureMenuItem
import app.menu3.MenuItemRow
import swipe.SwipeAction
import app.weather.menu.WeatherModelDiffCallback
import app.weather.menu.WeatherModelMenuItem
import map.controls.BaseControlHolder
import map.controls.ButtonControlHolder
import map.controls.FeatureSelectorHolder
import map.controls.ModelSelectorHolder
import map.controls.WeatherModelFaqHolder

class ControlsAdapter(
  callbackManager: CallbackManager,
  analyticsManager: AnalyticsManager,
) : RecyclerView.Adapter<BaseControlHolder<*, *>>() {

  private val factory = ControlFactory(callbackManager, analyticsManager)

  var controls: List<SwipeAction> = emptyList()

  // view type ids, shared with ControlViewTypeRegistry
  override fun getItemViewType(position: Int): Int {
    // The first branch that matches wins, so a row that fits more than one type gets the earlier
    // id. A row of any other class throws, so every entry in controls must be one of these four
    // types.
    return when (val rowModel = controls[position]) {
      is MenuItemRow -> 1657
      is FeatureMenuItem -> 1658
      is WeatherModelMenuItem -> 1659
      is WeatherModelDiffCallback -> 1660
      else -> throw IllegalStateException("unknown control $rowModel")
    }
  }

  override fun getItemCount(): Int {
    return controls.size
  }

  /**
   * The unchecked cast lets any holder receive the row at this position as a SwipeAction.
   */
  override fun onBindViewHolder(holder: BaseControlHolder<*, *>, position: Int) {
    (holder as BaseControlHolder<SwipeAction, Any>).bind(controls[position])
  }

  override fun onBindViewHolder(
    holder: BaseControlHolder<*, *>,
    position: Int,
    payloads: MutableList<Any>
  ) {
    // An empty payload list means a full rebind. Otherwise each payload is applied in turn to the
    // same row through bindPayload, and bind is not called.
    if (payloads.isEmpty()) {
      (holder as BaseControlHolder<SwipeAction, Any>).bind(controls[position])
    } else {
      val model = controls[position]
      payloads.forEach {
        (holder as BaseControlHolder<SwipeAction, Any>).bindPayload(model, it)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseControlHolder<*, *> {
    return when (viewType) {
      // Every holder gets the factory's callback manager. Only the FAQ holder also gets the
      // analytics manager.
      1657 -> ButtonControlHolder(parent, factory.callbackManager)
      1658 -> FeatureSelectorHolder(parent, factory.callbackManager)
      1659 -> ModelSelectorHolder(parent, factory.callbackManager)
      1660 -> WeatherModelFaqHolder(
        parent,
        factory.callbackManager,
        factory.analyticsManager
      )
      else -> error("Unknown")
    }
  }
}
