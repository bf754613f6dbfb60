package me

import model.WindyTileProviderAdapter as TileProviderAdapter

/**
 * Represents a configuration for a tile layer.
 *
 * @property icon The tile provider for fetching map tiles.
 * @property alpha The alpha transparency value for the tile layer.
 * @property visible Whether the tile layer is visible.
 */
class TileSourceConfig(icon: TileProviderAdapter, val alpha: Float, val visible: Boolean) {
    /**
     * Holds the adapter passed in, typed as MapTileProvider for tile lookups.
     */
    val icon: MapTileProvider

    init {
        this.icon = icon
    }
}
