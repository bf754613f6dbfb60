/*
 * Pushes a new map bounds request to both the marina spots loader and the favorite spots loader.
 */
package map.spots

import app.favorites.FavoriteSpotsLoader
import app.map.MapBoundsRequest
import spots.MarinaSpotsLoader

class MapMarkerLoader(
    val marinaSpotsLoader: MarinaSpotsLoader,
    val markers: FavoriteSpotsLoader
) {

    /**
     * The marina loader receives the bounds first. The favorites emit starts only after the first
     * emit returns.
     */
    suspend fun reload(bounds: MapBoundsRequest) {
        marinaSpotsLoader.state.emit(bounds)
        markers.state.emit(bounds)
    }

}
