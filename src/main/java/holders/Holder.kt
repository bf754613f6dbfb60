package holders

import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.sources.Source
import java.util.regex.Pattern
import selverel.ClientProvider
import tiles.TileKey

/**
 * Holds what the map controller adds overlays to: the map Style (sources and layers, stacked by
 * zIndex), or the ClientProvider whose TileInterceptor answers the tile requests of registered
 * tile providers.
 */
class Holder(val value: Any) {

    /** Layer id to zIndex of the layers added here, to keep them stacked by zIndex. */
    private val zIndices = LinkedHashMap<String, Float>()

    /** The tile providers registered with the interceptor. */
    val providers: MutableSet<TileKey> = LinkedHashSet()

    val clientProvider: ClientProvider
        get() = value as ClientProvider

    private val style: Style
        get() = value as Style

    /**
     * Adds the source and puts its layer below the lowest added layer of a higher zIndex, or on top.
     */
    fun addSourceAndLayer(source: Source, layer: Layer, zIndex: Float) {
        style.addSource(source)
        val above = zIndices.entries.filter { it.value > zIndex }.minByOrNull { it.value }?.key
        if (above != null) style.addLayerBelow(layer, above) else style.addLayer(layer)
        zIndices[layer.id] = zIndex
    }

    fun removeLayer(layer: Layer) {
        zIndices.remove(layer.id)
        style.removeLayer(layer)
    }

    fun removeSource(source: Source) {
        style.removeSource(source)
    }

    /**
     * Lets the interceptor answer {z}/{x}/{y}.png requests under the key's tiles URL.
     */
    fun register(key: TileKey) {
        clientProvider.interceptor.providers[key] =
            Pattern.compile(Pattern.quote(key.getTilesUrl()) + "(\\d+)/(\\d+)/(\\d+)\\.png")
    }

    fun addProvider(key: TileKey) {
        providers.add(key)
    }
}
