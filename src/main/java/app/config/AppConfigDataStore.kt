/*
 * Reads app configuration backed by a preferences DataStore and returns it as an AppConfig.
 */
package app.config

import abtests.ConfigValues
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

class AppConfigDataStore(
    internal val dataStore: DataStore<Preferences>,
    private val source: ConfigHolder
) {

    init {
        // Accesses the data flow once on creation.
        dataStore.data
    }

    suspend fun getAppConfig(): AppConfig {
        // Suspends until the store emits its first preferences snapshot; the snapshot's contents
        // are not read.
        dataStore.data.first()
        val test = ConfigValues()
        return AppConfig(
            tests = test

        )
    }
}
