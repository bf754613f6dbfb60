/*
 * Declares the DataStore preference keys for map settings; MapSettingsMapper reads them and the
 * action classes write them.
 */
package app.windy.mapsettings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal object MapSettingsKeys {
    /**
     * The string keys hold enum constant names that are parsed back with valueOf. Renaming a key
     * string leaves old stored values unread, so those settings fall back to their defaults.
     */
    val weatherModelKey: Preferences.Key<String> = stringPreferencesKey("weather_model")
    val prateWeatherModelKey: Preferences.Key<String> = stringPreferencesKey("prate_weather_model")
    val mapPngParameterKey: Preferences.Key<String> = stringPreferencesKey("map_png_parameter")
    val foTypeKey: Preferences.Key<String> = stringPreferencesKey("fo_type")
    val mapMilavioKey: Preferences.Key<Boolean> = booleanPreferencesKey("map_milavio")
    val weatherStationsKey: Preferences.Key<Boolean> = booleanPreferencesKey("weather_stations")
    val marinasMapKey: Preferences.Key<Boolean> = booleanPreferencesKey("marinas_map")
    /**
     * The type is inferred as Preferences.Key<Float>.
     */
    val zoomKey = floatPreferencesKey("zoom")
}
