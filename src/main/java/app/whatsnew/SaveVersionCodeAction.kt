/*
 * DataStore edit block that writes the given version code under WhatsNewDataStore's key, replacing
 * any stored value.
 */
package app.whatsnew

import androidx.datastore.preferences.core.MutablePreferences

class SaveVersionCodeAction(
    private val versionCode: Long
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p1: MutablePreferences) {
        p1[WhatsNewDataStore.versionCodeKey] = versionCode
    }
}
