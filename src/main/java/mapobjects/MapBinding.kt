/*
 * Attaches a value to a map in two ways. setValue stores the value as given and calls onValueSet
 * when map is a MapController. updateValue swaps native values on a MapboxMap through the
 * toNative, removeFrom and addTo hooks, which do nothing unless overridden.
 */
package mapobjects

import com.mapbox.mapboxsdk.maps.MapboxMap
import ixnovo.MapController

abstract class MapBinding {
    @JvmField
    var value: Any? = null
    var map: Any? = null

    constructor()

    constructor(map: MapboxMap) {
        this.map = map
    }

    fun setValue(newValue: Any?) {
        value = newValue

        // The value is stored even when this returns early, whether map is not a controller or the
        // value is null.
        val mapController = map as? MapController ?: return

        if (newValue == null) return

        onValueSet(mapController, newValue)
    }

    protected open fun toNative(source: Any?): Any? = source

    protected open fun removeFrom(handle: MapboxMap, nativeValue: Any?) {}

    protected open fun addTo(handle: MapboxMap, nativeValue: Any?) {}

    // Removes the current native value from the map; a non-null argument is converted and added in its place.
    fun updateValue(newValue: Any?) {
        if (newValue == null) {
            val oldValue = value ?: return
            // The cast throws if map is null or not a MapboxMap.
            removeFrom(map as MapboxMap, oldValue)
            value = null
            return
        }

        // The old value is removed before the new one is converted and added. value keeps the
        // converted form, so a later removeFrom gets exactly what addTo received.
        value?.let { removeFrom(map as MapboxMap, it) }
        val native = toNative(newValue)
        addTo(map as MapboxMap, native)
        value = native
    }

    protected open fun onValueSet(mapController: MapController, value: Any?) {}
}
