/*
 * Inside a preferences edit, stores the given pro flag, overwriting any earlier value.
 */
package app.user.store

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setProStatus(pro: Boolean) {
    this[UserDataStore.isProKey] = pro
}
