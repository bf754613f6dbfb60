/*
 * Sets the pro flag in a preferences edit; DebugDataFlow reads it, defaulting to false.
 */
package app.debug

import androidx.datastore.preferences.core.MutablePreferences

class UpdateIsProAction(private val isPro: Boolean) {

    suspend operator fun invoke(prefs: MutablePreferences) {
        prefs[DebugDataStore.IS_PRO_KEY] = isPro
    }
}
