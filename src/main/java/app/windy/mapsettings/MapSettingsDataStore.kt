/*
 * Exposes map settings as a stream and routes each map-layer toggle to a small action class that
 * edits a MutablePreferences. settingsFlow combines the stored preferences with a high-resolution
 * flag from stateSource and maps both through MapSettingsMapper, so a change to either re-emits a
 * full MapSettings. Only onProStatusChanged opens its own edit transaction. The switch methods
 * change the preferences they are handed, so nothing persists unless the caller writes that
 * object, for example from inside dataStore.edit.
 */
package app.windy.mapsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.weather.models.WeatherModelMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import mapoverlay.OverlayParameter

class MapSettingsDataStore(
    val dataStore: DataStore<Preferences>,
    val weatherModels: WeatherModelMapper,
    val mapper: MapSettingsMapper,
    private val stateSource: HDSettingsController,
) {
    fun settingsFlow(): Flow<MapSettings> {
        // distinctUntilChanged drops repeated equal HD values, so an unchanged flag does not
        // re-map the settings, and flowOn runs the callback producer on the IO dispatcher.
        val isHdFlow = callbackFlow<Boolean> { isHdCollector(stateSource) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
        // combine emits nothing until both dataStore.data and the HD flow have produced a value,
        // then emits again on each change of either.
        return dataStore.data.combine(
            isHdFlow,
            { prefs: Preferences, isHd: Boolean -> mapper.mapSettings(prefs, isHd) },
        )
    }

    /**
     * Resets the settings a non-pro user may not keep (see UpdateProStatusAction).
     */
    suspend fun onProStatusChanged() {
        // All resets happen inside one edit block, so they are written together in a single
        // transaction.
        dataStore.edit { UpdateProStatusAction(this)(it) }
    }

    suspend fun switchFronts(prefs: MutablePreferences) = prefs.switchFrontsAction(this)

    suspend fun switchEvbevik(prefs: MutablePreferences) = prefs.switchEvbevikAction(this)

    suspend fun switchWaves(prefs: MutablePreferences) = SwitchWavesAction(this)(prefs)

    suspend fun switchWeatherStations(prefs: MutablePreferences) = SwitchWeatherStationsAction(this)(prefs)

    suspend fun switchMarinas(prefs: MutablePreferences) = SwitchMarinasAction(this)(prefs)

    companion object {
        fun setParameter(prefs: MutablePreferences, parameter: OverlayParameter) =
            prefs.setParameterAction(parameter)
    }
}
