package tiles

import fenroro.AbstractTileProvider
import sport.Digestible

/**
 * Turns one kind of map data into the tile provider that draws it; null for data it does not draw.
 */
interface TileFactory {
    fun createMarker(digestible: Digestible): AbstractTileProvider?
}
