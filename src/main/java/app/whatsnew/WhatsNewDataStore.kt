/*
 * Stores the version code of the last shown release notes in a preferences DataStore. Reads go
 * through versionCodeFlow, which maps each preferences snapshot to the stored long. Writes go
 * through saveVersionCode, which runs SaveVersionCodeAction inside edit.
 */
package app.whatsnew

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WhatsNewDataStore(
    private val dataStore: DataStore<Preferences>
)  {

    val versionCodeFlow: Flow<Long> = VersionCodeFlow(dataStore.data)

    /** Remembers versionCode as the last version whose notes were shown. */
    suspend fun saveVersionCode(versionCode: Long) {
        dataStore.edit(SaveVersionCodeAction(versionCode))
    }

    private class VersionCodeFlow(private val upstream: Flow<Preferences>) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            upstream.collect(VersionCodeCollector(collector))
        }

        private class VersionCodeCollector(
            private val downstream: FlowCollector<Long>
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key reads as 0L, so before any save the flow emits 0.
                downstream.emit(value[versionCodeKey] ?: 0L)
            }
        }
    }

    companion object {
        /**
         * SaveVersionCodeAction uses this same key, so reads and writes match.
         */
        val versionCodeKey = longPreferencesKey("app_version_code")
    }
}
