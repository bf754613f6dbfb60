/*
 * Inside a preferences edit, adds one to the launch count, treating a missing entry as 0, so the
 * first call stores 1.
 */
package app.user.store

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.incrementLaunchCount() {
    val previousCount = this[UserDataStore.launchCountKey] ?: 0L
    this[UserDataStore.launchCountKey] = previousCount + 1
}
