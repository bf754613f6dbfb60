/*
 * Holds the map screen's three menus, each an adapter paired with a toggle controller that reports
 * back to this class as its listener. The click handlers in this package flip those toggles, and
 * onToggled closes the other menus and logs analytics when one opens. The recyclers and buttons
 * are assigned after construction.
 */
package app.map2

import androidx.recyclerview.widget.RecyclerView
import appanalytics.AppAnalyticsManager as AnalyticsManager
import app.callback.Action
import app.callback.CallbackManager
import app.controls2.ControlViewTypeRegistry
import app.controls2.ControlsAdapter
import app.calbevex.toggle.ToggleController
import app.calbevex.toggle.ToggleListener
import app.windy.resources.ResourceProvider
import com.google.android.material.button.MaterialButton

class MapMenuController(
    val resourceManager: ResourceProvider,
    val callbackManager: CallbackManager,
    val analyticsManager: AnalyticsManager,
    val menuHelper: ControlViewTypeRegistry
) : ToggleListener {

    val commonMenu = ControlsAdapter(callbackManager, analyticsManager)

    val layersMenu = ControlsAdapter(callbackManager, analyticsManager)

    val modelsMenu = ControlsAdapter(callbackManager, analyticsManager)

    /**
     * Each controller gets this class as listener, so its changes arrive in onToggled, where it is
     * matched with equals against these three fields.
     */
    val commonMenuController = ToggleController(commonMenu, this)

    val layersMenuController = ToggleController(layersMenu, this)

    val modelsMenuController = ToggleController(modelsMenu, this)

    /**
     * These must be set before their first read, or Kotlin throws
     * UninitializedPropertyAccessException, and the same holds for the fields below.
     */
    lateinit var commonMenuRecycler: RecyclerView

    lateinit var layersMenuRecycler: RecyclerView

    lateinit var modelsMenuRecycler: RecyclerView

    lateinit var commonMenuButton: MaterialButton

    lateinit var layersMenuButton: MaterialButton

    lateinit var modelsMenuButton: MaterialButton

    lateinit var myLocationButton: MaterialButton

    lateinit var zoomButton: MaterialButton

    // Opening one menu closes the other two.
    override fun onToggled(controller: ToggleController, enabled: Boolean) {
        // Closing events are ignored, so the setEnabled(false) calls below cause no further
        // switching here.
        if (enabled) {
            when (controller) {
                commonMenuController -> {
                    layersMenuController.setEnabled(false)
                    modelsMenuController.setEnabled(false)
                    analyticsManager.logEvent(null, "map_open_common_menu")
                }
                layersMenuController -> {
                    commonMenuController.setEnabled(false)
                    modelsMenuController.setEnabled(false)
                    analyticsManager.logEvent(null, "map_open_layers_menu")
                }
                modelsMenuController -> {
                    // Opening the models menu also dispatches a save action with both flags true
                    // before the other menus close.
                    callbackManager.dispatch(Action.SaveWeatherModelMenuClick(isMoreModelsClicked = true, isFaqClicked = true))
                    commonMenuController.setEnabled(false)
                    layersMenuController.setEnabled(false)
                    analyticsManager.logEvent(null, "map_open_models_menus")
                }
                else -> {
                    // A controller other than these three throws IllegalStateException.
                    error("WTF?!")
                }
            }
        }
    }
}
