package registeredstore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import billing2.RegisteredPurchaseDataSource
import kotlinx.coroutines.flow.first

/**
 * Keeps the ids of products the server has accepted, in the "registered_purchases" preferences
 * store, so RegisterPurchaseUseCase sends each product once.
 */
class RegisteredPurchaseDataStore(
    private val dataStore: DataStore<Preferences>
) : RegisteredPurchaseDataSource {

    override suspend fun getAll(): List<String> =
        dataStore.data.first()[registeredKey].orEmpty().toList()

    override suspend fun add(purchase: String) {
        dataStore.edit { it[registeredKey] = it[registeredKey].orEmpty() + purchase }
    }

    companion object {
        private val registeredKey = stringSetPreferencesKey("registered_purchases")
    }
}
