/*
 * Finds favorite spots inside the requested map bounds. It queries the repository for the given
 * ids on the IO dispatcher, then maps each result to a favorite MapSpot.
 */
package app.favorites

import app.favorites2.FavoritesManager
import app.geo.GeoCellGrid
import app.map.MapBoundsRequest
import app.map.MapSpot
import app.spot.SpotRepository
import app.state2.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteSpotsLoader(
  private val spotRepository: SpotRepository,
  val favoritesManager: FavoritesManager,
  geoCellGrid: GeoCellGrid,
  private val mapper: FavoriteSpotMapper,
) : StateHolder() {

  suspend fun findFavoriteSpotsInBounds(
    request: MapBoundsRequest,
    ids: List<Long>
  ): List<MapSpot> {
    // Only the repository query runs on the IO dispatcher. The mapping below runs back in the
    // caller's context.
    val results = withContext(Dispatchers.IO) {
      spotRepository.findSpotsByIdsInBounds(request.bounds, ids)
    }
    return results.map(mapper::convert)
  }
}
