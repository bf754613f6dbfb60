/*
 * Rewrites settings in the given preferences: it forces the arrow style to Dots, turns milavio off
 * and replaces either weather model with GFS when that model is in the mapper's preferred models.
 * The arrow style and milavio are written only when they differ from the target.
 */
package app.windy.mapsettings

import androidx.datastore.preferences.core.MutablePreferences
import app.windy.core.weather.model.WeatherModel
import mapoverlay.WindArrowStyle

class UpdateProStatusAction(
    private val store: MapSettingsDataStore,
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        val foType = MapSettingsMapper.getFoType(prefs)
        if (foType != WindArrowStyle.Dots) {
            prefs[MapSettingsKeys.foTypeKey] = WindArrowStyle.Dots.name
        }
        val mapMilavio = MapSettingsMapper.getMapMilavio(prefs)
        if (mapMilavio) {
            prefs[MapSettingsKeys.mapMilavioKey] = false
        }
        // Unset models read as GFS, as in MapSettingsMapper, and an unknown stored name makes
        // valueOf throw before anything below runs.
        val firstModel = WeatherModel.valueOf(prefs[MapSettingsKeys.weatherModelKey] ?: WeatherModel.GFS.name)
        val firstPrateModel = WeatherModel.valueOf(prefs[MapSettingsKeys.prateWeatherModelKey] ?: WeatherModel.GFS.name)
        // The wind and precipitation models are checked separately, so either one, both or neither
        // may be reset to GFS.
        if (firstModel in store.weatherModels.preferredModels.value) {
            prefs[MapSettingsKeys.weatherModelKey] = WeatherModel.GFS.name
        }

        if (firstPrateModel in store.weatherModels.preferredModels.value) {
            prefs[MapSettingsKeys.prateWeatherModelKey] = WeatherModel.GFS.name
        }
    }
}
