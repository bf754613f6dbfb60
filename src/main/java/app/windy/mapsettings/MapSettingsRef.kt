package app.windy.mapsettings

import androidx.datastore.preferences.core.Preferences

/**
 * Delegates to the store's mapper, passing compassMode through unchanged.
 */
suspend fun MapSettingsDataStore.map(
    preferences: Preferences,
    compassMode: Boolean
): MapSettings = mapper.mapSettings(preferences, compassMode)
