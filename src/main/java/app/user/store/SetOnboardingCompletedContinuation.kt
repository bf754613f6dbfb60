/*
 * Inside a preferences edit, records onboarding as completed by storing true.
 */
package app.user.store

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setOnboardingCompleted() {
    this[UserDataStore.onboardingCompletedKey] = true
}
