/*
 * Provides a preferences DataStore named last_known_location, created lazily by the
 * preferencesDataStore delegate on the given context.
 */
package location

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

class LastKnownLocationStorage(private val context: Context) {

    private val Context.lastKnownLocationDataStore by preferencesDataStore("last_known_location")
    val lastKnownLocationDataStore get() = context.lastKnownLocationDataStore
}
