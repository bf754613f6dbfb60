/*
 * A callable wrapper that passes a bounds request and an id list straight to FavoriteSpotsLoader,
 * so callers can invoke it like a function.
 */
package app.favorites

import app.map.MapBoundsRequest
import app.map.MapSpot

class FindFavoriteSpotsInBoundsFunction(private val loader: FavoriteSpotsLoader) {

  suspend operator fun invoke(
    request: MapBoundsRequest,
    ids: List<Long>
  ): List<MapSpot> {
    return loader.findFavoriteSpotsInBounds(request, ids)
  }
}
