/*
 * Holds the SharedPreferences that the HD flag collector reads and observes.
 */
package app.windy.mapsettings

import android.content.SharedPreferences

class HDSettingsController(val prefs: SharedPreferences)
