package map.position

import mapobjects.MapBinding
import ixnovo.MapController
import mapstyle.MapStyleOptions

class SymbolPositionAdapter : MapBinding<MapStyleOptions>() {

    override fun set(
        controller: MapController,
        value: MapStyleOptions?
    ) {
        // Requires a non-null value; a null one throws here despite the nullable parameter.
        controller.internalMap.z(value!!.style)
    }
}
