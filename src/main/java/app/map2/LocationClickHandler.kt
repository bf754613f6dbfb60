package app.map2

import android.view.View
import app.callback.Action

class LocationClickHandler(
    private val controller: MapMenuController
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // The permission request is dispatched before the analytics event is logged, on every tap.
        controller.callbackManager.dispatch(Action.RequestLocationPermission)
        controller.analyticsManager.logEvent(null, "map_tap_my_location")
    }
}
