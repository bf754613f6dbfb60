/*
 * Toggles the map overlay parameter between Waves and Wind in the given preferences.
 */
package app.windy.mapsettings

import androidx.datastore.preferences.core.MutablePreferences
import mapoverlay.OverlayParameter

class SwitchWavesAction(
    private val store: MapSettingsDataStore,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val currentWindMode = MapSettingsMapper.getWindMode(prefs)
        // Any mode other than Waves switches to Waves, including an unset key, which reads as
        // Wind. Entering Waves also resets the arrow style to Dots, while leaving Waves keeps the
        // current style.
        if (currentWindMode != OverlayParameter.Waves) {
            prefs[MapSettingsKeys.mapPngParameterKey] = "Waves"
            prefs[MapSettingsKeys.foTypeKey] = "Dots"
        } else {
            prefs[MapSettingsKeys.mapPngParameterKey] = "Wind"
        }
    }
}
