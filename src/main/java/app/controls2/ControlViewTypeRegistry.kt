/*
 * A shared recycled-view pool that caps how many spare holders are kept for each control view type
 * id used by ControlsAdapter.
 */
package app.controls2

import androidx.recyclerview.widget.RecyclerView
import app.map3.MapFeature
import app.windy.core.weather.model.WeatherModel

class ControlViewTypeRegistry : RecyclerView.RecycledViewPool() {
  // view type ids as returned by ControlsAdapter.getItemViewType
  init {
    setMaxRecycledViews(1657, 3)
    // Feature selector rows keep one spare holder per MapFeature value, and model selector rows
    // keep one per WeatherModel value.
    setMaxRecycledViews(1658, MapFeature.values().size)
    setMaxRecycledViews(1659, WeatherModel.values().size)
    setMaxRecycledViews(1660, 1)
  }
}
