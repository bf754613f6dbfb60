/*
 * Supplies tiles by x, y and zoom, plus a shared data-less tile sized -1 by -1.
 */
package model

interface WindyTileProvider {

    fun getTileSize(): Int

    fun getTile(x: Int, y: Int, zoom: Int): WindyTile

    object EmptyTileHolder {

        val emptyTile: WindyTile = WindyTile(null, -1, -1)
    }
}
