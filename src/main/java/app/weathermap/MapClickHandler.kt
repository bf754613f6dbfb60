/*
 * Click listener that sends Action.OpenMenu through the screen's callback manager on every click.
 */
package app.weathermap

import android.view.View
import app.callback.Action

class MapClickHandler(private val screen: WeatherMapScreen) : (View) -> Unit {
    override fun invoke(v: View): Unit {
        screen.callbackManager.dispatch(Action.OpenMenu)
    }
}
