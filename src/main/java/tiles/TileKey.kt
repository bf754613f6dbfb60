package tiles

import me.MapTileProvider

/**
 * Names a tile provider by id. Its tiles are requested from getTilesUrl() as {z}/{x}/{y}.png and
 * answered locally by selverel.TileInterceptor, never by the network.
 */
class TileKey(val id: Int, val tileProvider: MapTileProvider) {

    fun getTilesUrl(): String = "$TILES_HOST$id/"

    override fun equals(other: Any?): Boolean = other is TileKey && other.id == id

    override fun hashCode(): Int = id

    companion object {
        const val TILES_HOST = "http://local-tiles.invalid/provider/"
    }
}
