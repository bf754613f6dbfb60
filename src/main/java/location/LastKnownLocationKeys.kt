/*
 * Wraps a preferences DataStore and publishes, in its companion, the keys under which a last known
 * latitude, longitude and timestamp are stored, so writers can reach the keys without an instance.
 */
package location

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

class LastKnownLocationKeys(val dataStore: DataStore<Preferences>){
    companion object {
        @Deprecated("This preference will removed")
        val latitudeKey = doublePreferencesKey("lat")

        @Deprecated("This preference will removed")
        val longitudeKey = doublePreferencesKey("lon")

        @Deprecated("This preference will removed")
        val timestampKey = longPreferencesKey("timestamp")
    }
}
