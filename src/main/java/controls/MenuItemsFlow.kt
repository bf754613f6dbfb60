/*
 * Feeds each location from the source flow into a MenuItemsCollector, which emits menu item lists
 * to the caller's collector.
 */
package controls

import app.location.PickedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import menu.MenuItem

class MenuItemsFlow(private val flow: Flow<PickedLocation?>, private val useCase: ControlsUseCase) {

    suspend operator fun invoke(collector: FlowCollector<List<MenuItem>>) =
        flow.collect(MenuItemsCollector(collector, useCase))
}
