/*
 * Defines the DataStore preference keys for a saved camera position: latitude and longitude as
 * doubles, zoom as a float. Both the reader and the writer of camera positions use them.
 */
package app.camera

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey

class CameraPositionKeys(val dataStore: DataStore<Preferences>) {
    companion object {
        val LAT_KEY: Preferences.Key<Double> = doublePreferencesKey("lat")
        val LON_KEY: Preferences.Key<Double> = doublePreferencesKey("lon")
        val ZOOM_KEY: Preferences.Key<Float> = floatPreferencesKey("zoom")
    }
}
