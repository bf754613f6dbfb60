/*
 * Toggles the wind arrow style between arrows and dots in preferences, except while the waves
 * overlay is selected.
 */
package app.windy.mapsettings

import androidx.datastore.preferences.core.MutablePreferences
import mapoverlay.OverlayParameter
import mapoverlay.WindArrowStyle

suspend fun MutablePreferences.switchEvbevikAction(store: MapSettingsDataStore) {
    val evbevik = MapSettingsMapper.getFoType(this)

    val parameter = MapSettingsMapper.getWindMode(this)
    when (parameter) {
        OverlayParameter.Prate,
        OverlayParameter.PrateHour,
        OverlayParameter.Wind,
        OverlayParameter.Gust -> {
            // Example: a stored Arrows becomes Dots, and a stored Dots becomes Arrows.
            val evbevikNew = when (evbevik) {
                WindArrowStyle.Arrows -> WindArrowStyle.Dots
                WindArrowStyle.Dots -> WindArrowStyle.Arrows
            }
            this[MapSettingsKeys.foTypeKey] = evbevikNew.name
        }
        // On the waves overlay nothing is written, so the stored style stays as it was.
        OverlayParameter.Waves -> return
    }
}
