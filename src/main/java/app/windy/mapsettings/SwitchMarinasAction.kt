/*
 * Flips the marinas layer flag in the given preferences; an unset flag counts as off, so the first
 * call turns it on.
 */
package app.windy.mapsettings

import androidx.datastore.preferences.core.MutablePreferences

class SwitchMarinasAction(
    private val store: MapSettingsDataStore,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val isMarinasNow = prefs[MapSettingsKeys.marinasMapKey] ?: false
        prefs[MapSettingsKeys.marinasMapKey] = !isMarinasNow
    }
}
