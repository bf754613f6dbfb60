/*
 * Returns the tile at x, y and zoom, or null, and states the tile size.
 */
package me

interface MapTileProvider {
    fun getTile(x: Int, y: Int, zoom: Int): MapTile?
    val tileSize: Int
}
