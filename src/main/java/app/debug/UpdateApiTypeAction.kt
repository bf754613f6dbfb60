/*
 * Writes the enum name into a preferences edit, which DebugDataFlow reads back with valueOf.
 */
package app.debug

import androidx.datastore.preferences.core.MutablePreferences
import api.ApiType

class UpdateApiTypeAction(private val apiType: ApiType) {

    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[DebugDataStore.API_TYPE_KEY] = apiType.name
    }
}
