/*
 * Writes the chosen overlay parameter into preferences, stored under its enum name.
 */
package app.windy.mapsettings

import androidx.datastore.preferences.core.MutablePreferences
import mapoverlay.OverlayParameter

fun MutablePreferences.setParameterAction(param: OverlayParameter) {
    this[MapSettingsKeys.mapPngParameterKey] = param.name
}
