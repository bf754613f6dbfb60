/*
 * Declares a contract that exposes launch-count state as a flow, plus suspending refresh and
 * settings-update operations.
 */
package app.windy.repository

import app.userdata.LaunchCountState
import kotlinx.coroutines.flow.Flow

interface WeatherRepository {
    fun observeState(): Flow<LaunchCountState>
    suspend fun refreshSettings()
    suspend fun refreshForecast()
    suspend fun updateLocationName(name: String)
    suspend fun setNotificationsEnabled(enabled: Boolean)
}
