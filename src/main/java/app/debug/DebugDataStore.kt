/*
 * Holds the debug preferences DataStore, its keys, and a flow that reads the API type and pro flag
 * from it; UpdateApiTypeAction and UpdateIsProAction write those same keys inside a preferences
 * edit.
 */
package app.debug

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import labels.Labelled

class DebugDataStore(
    val dataStore: DataStore<Preferences>,
    val idProvider: Labelled
) {

    /**
     * One DebugData for every preferences snapshot.
     */
    val debugDataFlow: Flow<DebugData> = DebugDataFlow(dataStore.data, this)

    companion object {
        // The string names are the stored keys, so renaming one loses values already saved.
        val API_TYPE_KEY = stringPreferencesKey("api_type")
        val USER_ID_KEY = stringPreferencesKey("user_id")
        val ONBOARDING_COMPLETED_KEY = booleanPreferencesKey("onboarding_completed")
        val LAUNCH_COUNT_KEY = intPreferencesKey("launch_count")
        val IS_PRO_KEY = booleanPreferencesKey("is_pro")
    }
}
