/*
 * Adapts the options' WindyTileProvider to the MapTileProvider interface, reading tile size from
 * it on each access and copying each WindyTile's data and size into a new MapTile.
 */
package model

import me.MapTile
import me.MapTileProvider as TileProvider

class WindyTileProviderAdapter(

    private val options: WindyTileOverlayOptions
) : TileProvider {

    override val tileSize: Int
        get() = options.provider.getTileSize()


    override fun getTile(x: Int, y: Int, zoom: Int): MapTile {
        val windyTile = options.provider.getTile(x, y, zoom)
        return MapTile(
            data = windyTile.data,
            width = windyTile.width,
            height = windyTile.height
        )
    }
}
