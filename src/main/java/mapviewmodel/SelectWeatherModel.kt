/*
 * Persists the chosen weather model by applying setWeatherModelAction inside a DataStore edit on
 * the settings store. The call suspends until the change is written.
 */
package mapviewmodel

import androidx.datastore.preferences.core.edit
import app.windy.core.weather.model.WeatherModel
import app.windy.mapsettings.setWeatherModelAction
import wind.hub.ui.main.MapViewModel

internal class SelectWeatherModel(
    private val viewModel: MapViewModel,
    private val weatherModel: WeatherModel,
) {
    suspend operator fun invoke() {
        val container = viewModel.container
        container.settings.dataStore.edit { it.setWeatherModelAction(container.settings, weatherModel) }
    }
}
