/*
 * Pairs a zoom level with a tile provider and formats a tile URL path from that zoom.
 */
package app.windy.sdk.map.components.mapbox.model.tile

import me.MapTileProvider as TileProvider

class MapboxTileProvider(
    val zoom: Long,
    val tileProvider: TileProvider,
) {

    fun getTilesUrl(): String {
        return "https://tiles.example/%d/tiles/".format(zoom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapboxTileProvider

        // Only zoom decides equality; tileProvider is ignored, consistent with hashCode.
        if (zoom != other.zoom) return false

        return true
    }

    override fun hashCode(): Int {
        return zoom.hashCode()
    }

}
