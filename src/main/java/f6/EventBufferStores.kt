/*
 * Adds a Context property giving the shared Preferences DataStore that holds buffered analytics
 * events.
 */
package f6

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.eventBufferDataStore: DataStore<Preferences> by preferencesDataStore("event_buffer")
