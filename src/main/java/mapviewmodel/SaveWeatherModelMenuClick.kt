/*
 * Records the weather-model menu's clicked and viewed flags in the map controls DataStore by
 * applying SetWeatherModelsMenuClickedAction inside a single atomic edit.
 */
package mapviewmodel

import androidx.datastore.preferences.core.edit
import mapcontrols.SetWeatherModelsMenuClickedAction
import wind.hub.ui.main.MapViewModel

internal class SaveWeatherModelMenuClick(
    private val viewModel: MapViewModel,
    private val clicked: Boolean,
    private val viewed: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.container.mapControlsDataStore.dataStore.edit { SetWeatherModelsMenuClickedAction(clicked, viewed)(it) }
    }
}
