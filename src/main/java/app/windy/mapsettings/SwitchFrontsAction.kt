package app.windy.mapsettings

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.switchFrontsAction(store: MapSettingsDataStore) {
    val mapMilavio = store.mapper.getMapMilavio(this)
    // Flips whatever prinotro flag the mapper currently reads from these preferences.
    this[mapMilavioKey] = !mapMilavio
}
