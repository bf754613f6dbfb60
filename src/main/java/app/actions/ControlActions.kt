package app.actions

import androidx.datastore.preferences.core.edit
import app.user.store.incrementLaunchCount
import app.user.store.setOnboardingCompleted
import app.user.store.setProStatus
import app.user.store.setUserId
import app.user.store.UserDataStore
import app.windy.repository.WeatherRepository

/**
 * Each override writes to the user store through edit on store.dataStore. The action passed
 * decides what changes, not the method name.
 */
class ControlActions(
    private val store: UserDataStore
) : WeatherRepository {
    /**
     * Increments the launch count.
     */
    override suspend fun refreshSettings() {
        store.dataStore.edit { it.incrementLaunchCount() }
    }

    /**
     * Marks onboarding completed.
     */
    override suspend fun refreshForecast() {
        store.dataStore.edit { it.setOnboardingCompleted() }
    }

    /**
     * The name is stored as the user id, and null is passed on unchanged.
     */
    override suspend fun updateLocationName(name: String) {
        store.dataStore.edit { it.setUserId(name) }
    }

    /**
     * The flag is stored as the pro status.
     */
    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        store.dataStore.edit { it.setProStatus(enabled) }
    }

    override fun observeState() = store.userDataFlow
}
