/*
 * Stores a weather model under the key for the currently selected overlay's group.
 */
package app.windy.mapsettings

import androidx.datastore.preferences.core.MutablePreferences
import app.windy.core.weather.model.WeatherModel
import mapoverlay.OverlayParameter

suspend fun MutablePreferences.setWeatherModelAction(
    store: MapSettingsDataStore,
    weatherModel: WeatherModel
) {
    val parameter = MapSettingsMapper.getWindMode(this)
    // Waves writes the wind model key, while both precipitation modes write the separate
    // precipitation key.
    val key = when (parameter) {
        OverlayParameter.Wind,
        OverlayParameter.Gust,
        OverlayParameter.Waves -> MapSettingsKeys.weatherModelKey
        OverlayParameter.Prate,
        OverlayParameter.PrateHour -> MapSettingsKeys.prateWeatherModelKey
    }

    this[key] = weatherModel.name
}
