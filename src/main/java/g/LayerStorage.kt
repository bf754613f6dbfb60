package g

import de.MapboxInternalGroundOverlay

/**
 * The ground overlays currently on the map; each overlay adds itself when built and removes
 * itself when cleared.
 */
class LayerStorage(initialCapacity: Int) {
    val overlays: MutableSet<MapboxInternalGroundOverlay> = LinkedHashSet(initialCapacity)
}
