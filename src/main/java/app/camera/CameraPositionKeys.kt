package app.camera

import a4.Preferences
import dl.PreferenceKeys
import w3.DataStore

class CameraPositionKeys(val dataStore: DataStore<Preferences>) {
    companion object {
        /**
         * Saved values are found by these names, so renaming one orphans stored data.
         */
        val LAT_KEY: Preferences.Key<Double> = PreferenceKeys.doubleKey("lat")
        val LON_KEY: Preferences.Key<Double> = PreferenceKeys.doubleKey("lon")
        val ZOOM_KEY: Preferences.Key<Float> = PreferenceKeys.floatKey("zoom")
    }
}
