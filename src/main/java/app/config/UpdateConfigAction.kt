/*
 * Copies a map of raw values into a MutablePreferences editor, picking the typed preferences key
 * for each entry from the value's runtime type.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal class UpdateConfigAction(private val values: Map<String, Any>,
                                  private val store: AppConfigDataStore) {
    suspend operator fun invoke(editor: MutablePreferences) {
        // Each entry is matched by its runtime type, so "dark" to true writes a boolean key named
        // dark and "count" to 3 writes an Int key, replacing any existing key of that name. Any
        // other type, such as a List, throws IllegalStateException, and entries written before it
        // remain set on the editor.
        values.forEach { (key, value) ->
            when (value) {
                is Boolean -> editor[booleanPreferencesKey(key)] = value
                is String -> editor[stringPreferencesKey(key)] = value
                is Int -> editor[intPreferencesKey(key)] = value
                is Double -> editor[doublePreferencesKey(key)] = value
                is Float -> editor[floatPreferencesKey(key)] = value
                is Long -> editor[longPreferencesKey(key)] = value
                else -> error("Unknown value type ${value::class.java}")
            }
        }
    }
}
