/*
 * Renders a tappable hint row for weather models. A tap logs an analytics event and then
 * dispatches two actions. The Nothing payload type means bindPayload can never receive a value.
 */
package map.controls

import appanalytics.AppAnalyticsManager as AnalyticsManager
import android.view.ViewGroup
import app.callback.Action
import app.callback.CallbackManager
import app.view.click.setDebouncedClickListener
import common.inflate
import com.lansavel.marine.weather.R
import swipe.SwipeAction

class WeatherModelFaqHolder(
    parent: ViewGroup,
    callbackManager: CallbackManager,
    private val analyticsManager: AnalyticsManager
) : BaseControlHolder<SwipeAction, Nothing>(
    parent.inflate(R.layout.view_weather_model_faq),
    callbackManager
) {
    override fun bind(mapControl: SwipeAction) {
        itemView.setDebouncedClickListener {
            // The event is logged before either action is dispatched.
            analyticsManager.logEvent(
                null,
                "did_tap_on_hint_forecast_model_button"
            )
            // The dispatch order is fixed: first the row's own action, then a
            // SaveWeatherModelMenuClick that records a tap on more models.
            callbackManager.dispatch(mapControl.action)
            callbackManager.dispatch(Action.SaveWeatherModelMenuClick(isMoreModelsClicked = true, true))
        }
    }
}
