/*
 * Maps each raw preferences emission to one MapControlsPreferences built from the two click keys,
 * and each collection starts a fresh upstream collection.
 */
package mapcontrols

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferencesFlow(
    private val upstream: Flow<Preferences>,
    private val dataStore: MapControlsDataStore,
) : Flow<MapControlsPreferences> {

    override suspend fun collect(collector: FlowCollector<MapControlsPreferences>) {
        // A key that was never written reads as null, so its flag defaults to false.
        upstream.collect { preferences ->
            collector.emit(MapControlsPreferences(
                isMoreModelsClicked = preferences[MapControlsDataStore.weatherModelClickedKey] ?: false,
                isFaqClicked = preferences[MapControlsDataStore.faqClickedKey] ?: false
            ))
        }
    }
}
