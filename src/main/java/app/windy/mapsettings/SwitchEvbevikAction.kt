package app.windy.mapsettings

import androidx.datastore.preferences.core.MutablePreferences
import mapoverlay.OverlayParameter
import mapoverlay.WindArrowStyle

suspend fun MutablePreferences.switchEvbevikAction(store: MapSettingsDataStore) {
    val evbevik = store.mapper.getFoType(this)

    val parameter = store.mapper.getWindMode(this)
    // Toggles between Arrows and Dots for wind and precipitation overlays. On Waves the stored
    // style is left untouched.
    when (parameter) {
        OverlayParameter.Prate,
        OverlayParameter.PrateZoom,
        OverlayParameter.Wind,
        OverlayParameter.WindZoom -> {
            val evbevikNew = when (evbevik) {
                WindArrowStyle.Arrows -> WindArrowStyle.Dots
                WindArrowStyle.Dots -> WindArrowStyle.Arrows
            }
            this[foTypeKey] = evbevikNew.name
        }
        OverlayParameter.Waves -> return
    }
}
