/*
 * Adds or removes a favorite station without blocking the caller. Each call launches a coroutine
 * in the given scope and runs the matching action against the controller's repository on the IO
 * dispatcher. Calls return at once and report no outcome. Work that has not yet run is dropped if
 * the scope is cancelled.
 */
package app.favorites2

import app.favorite.domain.FavoriteLocationController
import app.station.StationId
import u8.AddFavoriteAction
import u8.RemoveFavoriteAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoritesManager(
  val favoritesProcessor: FavoriteLocationController,
  val scope: CoroutineScope,
) {

  /**
   * Separate calls run as independent coroutines, so an add and a remove for the same station may
   * finish in either order.
   */
  fun addFavorite(stationId: StationId) {
    scope.launch {
      withContext(Dispatchers.IO) {
        AddFavoriteAction(favoritesProcessor.favoriteLocationRepository, stationId)()
      }
    }
  }

  fun removeFavorite(stationId: StationId) {
    scope.launch {
      withContext(Dispatchers.IO) {
        RemoveFavoriteAction(favoritesProcessor.favoriteLocationRepository, stationId)()
      }
    }
  }
}
