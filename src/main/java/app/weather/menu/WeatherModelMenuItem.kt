/*
 * A menu row for one weather model; its swipe checks require the identical model instance and then
 * equal displayed fields.
 */
package app.weather.menu

import app.callback.Action
import app.windy.core.weather.model.WeatherModel
import swipe.SwipeAction

internal class WeatherModelMenuItem(
    val weatherModel: WeatherModel,
    val title: String?,
    val subtitle: String?,
    val lockVisible: Boolean,
    val selected: Boolean,
    action: Action
) : SwipeAction(action) {

    override fun canStartSwipe(other: SwipeAction): Boolean =
        other is WeatherModelMenuItem && weatherModel === other.weatherModel

    override fun canEndSwipe(other: SwipeAction): Boolean {
        // This cast is unchecked, so another type throws ClassCastException; all four compared
        // fields must match.
        val weatherModelMenuItem = other as WeatherModelMenuItem
        return title == weatherModelMenuItem.title &&
                subtitle == weatherModelMenuItem.subtitle &&
                lockVisible == weatherModelMenuItem.lockVisible &&
                selected == weatherModelMenuItem.selected
    }
}
