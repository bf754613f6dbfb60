/*
 * Flips the weather-stations flag in the given preferences; an unset flag counts as off, so the
 * first call turns it on.
 */
package app.windy.mapsettings

import androidx.datastore.preferences.core.MutablePreferences

class SwitchWeatherStationsAction(
    private val store: MapSettingsDataStore,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val isWeatherStationsNow = prefs[MapSettingsKeys.weatherStationsKey] ?: false
        prefs[MapSettingsKeys.weatherStationsKey] = !isWeatherStationsNow
    }
}
