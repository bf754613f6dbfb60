package app.windy.mapsettings

import androidx.datastore.preferences.core.Preferences

/**
 * Delegates to the store's mapper, passing the HD flag through unchanged.
 */
suspend fun MapSettingsDataStore.map(
    preferences: Preferences,
    highResolution: Boolean
): MapSettings = mapper.mapSettings(preferences, highResolution)
