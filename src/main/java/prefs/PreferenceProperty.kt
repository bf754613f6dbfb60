package prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept under one key of a preferences DataStore. Reads and writes wait for the store;
 * null removes the key.
 */
class PreferenceProperty<T>(
    private val dataStore: DataStore<Preferences>,
    private val key: Preferences.Key<T>
) : ReadWriteProperty<Any?, T?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? =
        runBlocking { dataStore.data.first()[key] }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        runBlocking {
            dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
        }
    }
}
