package controls.params

import app.windy.mapsettings.MapSettingsDataStore
import mapcontrols.MapControlsDataStore

/**
 * The two stores the map menus read: the menu flags and the map settings.
 */
class ControlsRepository(
    val mapControlsDataStore: MapControlsDataStore,
    val mapSettingsDataStore: MapSettingsDataStore,
)
