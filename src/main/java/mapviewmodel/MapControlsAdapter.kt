/*
 * Wraps MenuSources.map as a suspend function value taking ControlsState and MapControlsParams and
 * returning MenuStates. Each call runs the mapping on the IO dispatcher.
 */
package mapviewmodel

import app.controls.MapControlsParams
import state.ControlsState
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.menu.MenuStates as MapControlsMapping
import mapcontrols2.MenuSources

internal class MapControlsAdapter(receiver: MenuSources) : FunctionReference(
    3,
    receiver,
    MenuSources::class.java,
    "map",
    "map(Lwind/hub/domain/controls/data/menu/MapControls;Lwind/hub/presentation/controls/params/MapControlsParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), suspend (ControlsState, MapControlsParams) -> MapControlsMapping {
    override suspend fun invoke(p1: ControlsState, p2: MapControlsParams): MapControlsMapping {
        // The receiver is the MenuSources given to the constructor, held by FunctionReference and
        // cast back here.
        val menuSources = receiver as MenuSources
        return withContext(Dispatchers.IO) { menuSources.map(p1, p2) }
    }

}
