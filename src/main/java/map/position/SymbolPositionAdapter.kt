/*
 * Binds a style options value to a map controller, applying its style to the internal map each
 * time the value is set.
 */
package map.position

import mapobjects.MapBinding
import ixnovo.MapController
import model.IxnoVoStyleOptions as MapStyleOptions

class SymbolPositionAdapter : MapBinding() {

    override fun onValueSet(
        controller: MapController,
        value: Any?
    ) {
        controller.internalMap.setOptions((value as MapStyleOptions?)!!.style)
    }
}
