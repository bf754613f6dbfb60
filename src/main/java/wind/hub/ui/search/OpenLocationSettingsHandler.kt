package wind.hub.ui.search

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * Opens the system's voice input settings from the search screen, when speech recognition is not
 * available.
 */
class OpenLocationSettingsHandler(private val fragment: Fragment) {
    fun open() {
        try {
            fragment.startActivity(Intent(Settings.ACTION_VOICE_INPUT_SETTINGS))
        } catch (ex: ActivityNotFoundException) {
            fragment.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
