package app.actions

import a4.e_2
import app.user.store.IncrementLaunchCountContinuation
import app.user.store.SetOnboardingCompletedContinuation
import app.user.store.SetProStatusContinuation
import app.user.store.SetUserIdContinuation
import app.user.store.UserDataStore
import app.windy.repository.WeatherRepository

/**
 * Each override writes to the user store through e_2.a on store.dataStore. The continuation passed
 * decides what changes, not the method name.
 */
class ControlActions(
    private val store: UserDataStore
) : WeatherRepository {
    /**
     * Increments the launch count.
     */
    override suspend fun refreshSettings() {
        e_2.a(
            store.dataStore,
            IncrementLaunchCountContinuation(null)
        )
    }

    /**
     * Marks onboarding completed.
     */
    override suspend fun refreshForecast() {
        e_2.a(
            store.dataStore,
            SetOnboardingCompletedContinuation(null)
        )
    }

    /**
     * The name is stored as the user id, and null is passed on unchanged.
     */
    override suspend fun updateLocationName(name: String?) {
        e_2.a(
            store.dataStore,
            SetUserIdContinuation(name, null)
        )
    }

    /**
     * The flag is stored as the pro status.
     */
    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        e_2.a(
            store.dataStore,
            SetProStatusContinuation(enabled, null)
        )
    }

    override fun observeState() = store.userDataFlow
}
