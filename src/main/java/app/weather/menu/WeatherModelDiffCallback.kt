/*
 * A swipe action that can start only against another instance of this class and always allows
 * ending.
 */
package app.weather.menu

import app.callback.Action
import swipe.SwipeAction

internal class WeatherModelDiffCallback(action: Action.OpenUrl) : SwipeAction(action) {
    override fun canStartSwipe(other: SwipeAction): Boolean = other is WeatherModelDiffCallback
    override fun canEndSwipe(other: SwipeAction): Boolean = true
}
