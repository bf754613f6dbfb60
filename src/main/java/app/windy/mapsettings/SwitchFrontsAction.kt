package app.windy.mapsettings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.switchFrontsAction(store: MapSettingsDataStore) {
    val mapMilavio = MapSettingsMapper.getMapMilavio(this)
    // Flips whatever prinotro flag the mapper currently reads from these preferences.
    this[MapSettingsKeys.mapMilavioKey] = !mapMilavio
}
