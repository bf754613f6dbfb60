package app.windy.mapsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.weather.models.WeatherModelMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class MapSettingsDataStore(
    private val dataStore: DataStore<Preferences>,
    val weatherModels: WeatherModelMapper,
    private val mapper: MapSettingsMapper,
    private val stateSource: SharedPrefsHolder,
) {
    fun settingsFlow(): Flow<MapSettings> {
        // distinctUntilChanged stops a repeated HD value from rebuilding settings; flowOn moves
        // the callback to IO.
        val isHdFlow = callbackFlow<Boolean>(IsHdCollector(stateSource))
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
        // combine emits only after both flows have emitted once, then again on any change to
        // either.
        return dataStore.data.combine(
            isHdFlow,
            { prefs: Preferences, isHd: Boolean -> mapper.mapSettings(prefs, isHd) },
        )
    }
}
