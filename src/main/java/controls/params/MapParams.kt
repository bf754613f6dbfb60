package controls.params

import app.controls.MapControlsParams
import app.windy.mapsettings.MapSettings

/**
 * What the map menus are built from: the current map settings and the menu flags (pro status,
 * more-models and FAQ clicks).
 */
data class MapParams(
    val mapSettings: MapSettings,
    val options: MapControlsParams,
)
