package picker

import androidx.activity.result.ActivityResultLauncher
import wind.hub.ui.search.OpenLocationSettingsHandler

/**
 * The search's voice input: the registered launcher, and the settings to open when no app can
 * take the request.
 */
class LocationPicker(
    val launcher: ActivityResultLauncher<Any>,
    private val settingsHandler: OpenLocationSettingsHandler,
) {
    fun openSettings() = settingsHandler.open()
}
