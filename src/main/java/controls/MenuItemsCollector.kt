/*
 * Turns each picked location into a stream of menu item lists. For every location it receives, it
 * requests items for that location's coordinates in the device language and combines them with the
 * stored keys, which are deduplicated. The downstream collector gets a freshly mapped list
 * whenever either source emits.
 */
package controls

import app.location.PickedLocation
import app.storage.StorageBundle
import app.windy.cache.MenuItemMapper
import h7.CmiRepository
import h7.emitMenuItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import menu.MenuItem
import java.util.Locale

class MenuItemsCollector(
    private val collector: FlowCollector<List<MenuItem>>,
    private val useCase: ControlsUseCase,
) : FlowCollector<PickedLocation?> {

    override suspend fun emit(value: PickedLocation?) {
        // A null location, or any location that is not a LatLngTarget, yields a pair of nulls, so
        // the request carries no coordinates.
        val coordinates = if (value is PickedLocation.LatLngTarget) {
            value.latLng.run { lat to lng }
        } else Pair(null, null)
        val cmiManager = useCase.cmiManager
        val language = Locale.getDefault().language
        val repository = cmiManager.cleaner.target as CmiRepository
        // Menu items are requested for the picked coordinates in the device language
        val items = flow {
            // The pair's second value (longitude) is passed before its first value (latitude).
            emitMenuItems(repository, coordinates.second, coordinates.first, language)
        }
            .flowOn(Dispatchers.IO)
            .flowOn(Dispatchers.IO)
        // distinctUntilChanged drops repeated equal storage snapshots, so combine does not map the
        // same input twice in a row.
        val keys = (cmiManager.storage.context as StorageBundle).storage
            .getAll()
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
        // emitAll suspends this emit until the combined flow completes.
        collector.emitAll(items.combine(keys, MenuItemMapper(cmiManager)::map))
    }
}
