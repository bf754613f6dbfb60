/*
 * Wraps the map controls preferences store and defines its two boolean click flag keys.
 */
package mapcontrols

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class MapControlsDataStore(
    val dataStore: DataStore<Preferences>
) {
    companion object {
        /**
         * These keys are internal, so only code within this module can reach them.
         */
        internal val weatherModelClickedKey = booleanPreferencesKey("weather_model_clicked_key")
        internal val faqClickedKey = booleanPreferencesKey("faq_clicked")
    }
}
