package registry

import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import de.MapboxMarker

/**
 * The symbols of the markers on the map by symbol id, and the marker wrappers by the same id.
 */
class SingletonComponent(initialCapacity: Int) {
    val markerEntries: MutableMap<Long, Symbol> = HashMap(initialCapacity)
    val markerObjects: MutableMap<Long, MapboxMarker> = HashMap(initialCapacity)

    fun findSymbol(marker: MapboxMarker): Symbol? = markerEntries[marker.id]

    /**
     * A marker whose symbol is gone is forgotten.
     */
    fun onSymbolMissing(marker: MapboxMarker) {
        markerEntries.remove(marker.id)
        markerObjects.remove(marker.id)
    }
}
