/*
 * Gathers into one object the collaborators that the controls code uses: the weather model
 * factory, feature groups and debug config for CombineControlsReference, and the cache holder for
 * MenuItemsCollector.
 */
package controls

import app.location.LocationUpdatesProvider
import app.map3.FeatureGroups
import app.windy.cache.CacheHolder
import controls.params.ControlsRepository
import menu.weather.MapWeatherModelFactory
import navigation.DebugConfig

class ControlsUseCase(
    val weatherModelSource: MapWeatherModelFactory,
    val featureSettings: FeatureGroups,
    val menuRepository: DebugConfig,
    val locationManager: LocationUpdatesProvider,
    val cmiManager: CacheHolder,
    val controlsRepository: ControlsRepository,
)
