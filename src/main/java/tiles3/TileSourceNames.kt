package tiles3

/**
 * Name of the store a RasterTileSource purchase was made in.
 */
internal object TileSourceNames {
    const val RASTER = "google_play"
}
