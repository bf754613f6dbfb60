package app.map.provider

import app.db.favorite.FavoriteTable
import overlay.OverlayProvider
import tile.TileSource

/**
 * Groups the tile source, overlay and favorite table behind one interface.
 */
interface MapProviders {
    fun getTileSource(): TileSource

    fun getOverlay(): OverlayProvider

    fun getFavoriteTable(): FavoriteTable
}
