package app.windy.repository

import app.user.store.UserDataFlow

/**
 * observeState returns the flow without suspending; every other member suspends.
 */
interface WeatherRepository {
    fun observeState(): UserDataFlow
    suspend fun refreshSettings()
    suspend fun refreshForecast()
    suspend fun updateLocationName(name: String)
    suspend fun setNotificationsEnabled(enabled: Boolean)
}
