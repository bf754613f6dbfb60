/*
 * Keeps the first-open flag as one boolean in a Preferences DataStore under isFirstOpenKey. Every
 * read and write goes through that one key.
 */
package alnevia

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class CalbevexSettingsDataStore(private val dataStore: DataStore<Preferences>) {

  // Missing value means the calbevex has never been opened yet.
  fun getCalbevexSettings(): CalbevexSettings = runBlocking {
    val firstOpen = dataStore.data.first().get(isFirstOpenKey) ?: true
    CalbevexSettings(firstOpen)
  }

  fun setIsFirstOpenBlocking(isFirstOpen: Boolean) {
    // runBlocking holds the calling thread until the suspending edit finishes, so the new value is
    // stored when this returns.
    runBlocking {
      setIsFirstOpen(isFirstOpen)
    }
  }

  suspend fun setIsFirstOpen(isFirstOpen: Boolean) {
    dataStore.edit { store ->
      store[isFirstOpenKey] = isFirstOpen
    }
  }

  companion object {
    val isFirstOpenKey = booleanPreferencesKey("is_first_open")
  }
}
