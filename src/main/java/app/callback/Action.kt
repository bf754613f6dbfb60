/*
 * Sealed set of user and screen events passed to view models. Payload-free events are singletons
 * and events with data are data classes, so a `when` over Action can be exhaustive and equal
 * payloads compare equal.
 */
package app.callback

import app.windy.core.weather.model.WeatherModel
import app.map3.MapFeature
import feedback.Feedback

sealed class Action {
    object Back : Action()
    data class SelectWeatherModel(val weatherModel: WeatherModel) : Action()
    object OpenMenu : Action()
    object Search : Action()
    data class ToggleForecastFeature(val feature: MapFeature) : Action()
    /**
     * Both flags default to false, so a bare instance means neither the more-models entry nor the
     * FAQ entry was clicked.
     */
    data class SaveWeatherModelMenuClick(
            val isMoreModelsClicked: Boolean = false,
            val isFaqClicked: Boolean = false
    ) : Action()
    object Dismiss : Action()
    object Retry : Action()
    object Refresh : Action()
    object Share : Action()
    data class SendFeedback(val data: Feedback) : Action()
    object Close : Action()
    data class OpenUrl(val url: String, val title: String) : Action()
    object Help : Action()
    data class OpenBuyPro(val referredScreen: String) : Action()
    data class SendEmail(val email: String) : Action()
    data class Call(val phone: String) : Action()
    data class SelectMapLocation(val lat: Double, val lon: Double) : Action()
    object CloseMenu : Action()
    object Reload : Action()
    object ResubscribeTimeline : Action()
    object RequestLocationPermission : Action()
    object FeedbackClicked : Action()
    object MenuClicked : Action()
}
