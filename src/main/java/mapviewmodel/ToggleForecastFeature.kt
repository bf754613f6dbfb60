/*
 * Flips one map feature's setting in the persisted map settings DataStore. Fronts, Evbevik, Waves,
 * Live and Marina each have their own switch function on the settings object. Any other feature is
 * not treated as an on/off toggle: it becomes the selected parameter. Each branch makes a single
 * edit call.
 */
package mapviewmodel

import androidx.datastore.preferences.core.edit
import app.map3.MapFeature
import app.windy.mapsettings.MapSettingsDataStore
import wind.hub.ui.main.MapViewModel

class ToggleForecastFeature(
    private val mapViewModel: MapViewModel,
    private val feature: MapFeature
) {
    suspend operator fun invoke() {
        val container = mapViewModel.container
        val settings = container.settings

        when (feature) {
            MapFeature.Fronts -> settings.dataStore.edit { settings.switchFronts(it) }
            MapFeature.Evbevik -> settings.dataStore.edit { settings.switchEvbevik(it) }
            MapFeature.Waves -> settings.dataStore.edit { settings.switchWaves(it) }
            MapFeature.Live -> settings.dataStore.edit { settings.switchWeatherStations(it) }
            MapFeature.Marina -> settings.dataStore.edit { settings.switchMarinas(it) }
            else -> {
                val selectedOverlays = container.cameraStore
                // The feature type written here comes from the camera store's toFeatureType, not
                // from the feature alone.
                val newFeatureType = selectedOverlays.toFeatureType(feature)
                settings.dataStore.edit { MapSettingsDataStore.setParameter(it, newFeatureType) }
            }
        }
    }
}
