/*
 * Exposes user state from a preferences DataStore as LaunchCountState. It offers a flow that maps
 * every preferences snapshot and a blocking read of the current snapshot. Both paths share
 * toUserData, which turns a missing entry into 0 or false. toUserData takes the user id from
 * idProvider's label, not from the stored user_id key. The keys live in the companion so the write
 * extensions in this package use the same names.
 */
package app.user.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.userdata.LaunchCountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import labels.Labelled

class UserDataStore(
    val dataStore: DataStore<Preferences>,
    val idProvider: Labelled
) {
    private class UserDataFlow(
        private val flow: Flow<Preferences>,
        private val userDataStore: UserDataStore
    ) : Flow<LaunchCountState> {

        /**
         * Every preferences change yields a new state, even when none of the fields read here
         * changed.
         */
        override suspend fun collect(collector: FlowCollector<LaunchCountState>) {
            flow.collect {
                val userData = userDataStore.toUserData(it)
                collector.emit(userData)
            }
        }
    }

    val userDataFlow: Flow<LaunchCountState> = UserDataFlow(dataStore.data, this)

    private fun toUserData(preferences: Preferences): LaunchCountState =
        LaunchCountState(
            userId = idProvider.label,
            launchCount = preferences[launchCountKey] ?: 0L,
            isOnboardingCompleted = preferences[onboardingCompletedKey] ?: false,
            isPro = preferences[isProKey] ?: false
        )


    /**
     * Blocks the calling thread until DataStore delivers its first snapshot, then maps it once.
     */
    fun getUserData(): LaunchCountState = runBlocking { toUserData(dataStore.data.first()) }

    companion object {
        @Deprecated("")
        val userIdKey = stringPreferencesKey("user_id")

        @Deprecated("")
        val onboardingCompletedKey = booleanPreferencesKey("onboarding_completed")

        @Deprecated("")
        val launchCountKey = longPreferencesKey("launch_count")

        @Deprecated("")
        val isProKey = booleanPreferencesKey("is_pro")
    }

}
