/*
 * Inside a preferences edit, stores the given user id, replacing any earlier one.
 */
package app.user.store

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setUserId(userId: String) {
    this[UserDataStore.userIdKey] = userId
}
