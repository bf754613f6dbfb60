package app.windy.mapsettings

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends the new HD flag into the channel each time "hd_key" changes; other keys are ignored.
 */
class HdPreferenceListener(
    private val scope: ProducerScope<Boolean>,
    private val prefs: HDSettingsController
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "hd_key") {
            scope.trySend(prefs.prefs.getBoolean("hd_key", false))
        }
    }
}
