/*
 * Returns the weather model chosen by the current map settings, using the first value that the
 * settings flow emits.
 */
package qualerio

import app.windy.core.weather.model.WeatherModel
import app.windy.mapsettings.MapSettingsDataStore
import kotlinx.coroutines.flow.first
import calbevex.render.WeatherModelProvider

class WeatherModelProviderImpl(
    private val mapSettingsDataStore: MapSettingsDataStore
) : WeatherModelProvider {
    override suspend fun getWeatherModel(): WeatherModel {
        // first suspends until a value arrives and then stops collecting.
        val settings = mapSettingsDataStore.settingsFlow().first()
        return settings.modelForParameter()
    }
}
