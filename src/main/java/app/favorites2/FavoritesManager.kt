package app.favorites2

import app.favorite.data.addFavoriteAction
import app.favorite.data.removeFavoriteAction
import app.favorite.domain.FavoriteLocationController
import app.station.StationId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoritesManager(
  private val favoritesProcessor: FavoriteLocationController,
  private val scope: CoroutineScope,
) {

  /**
   * Returns before the write finishes; the repository call runs on Dispatchers.IO and is dropped
   * if scope is cancelled first.
   */
  fun addFavorite(stationId: StationId) {
    scope.launch {
      withContext(Dispatchers.IO) {
        addFavoriteAction(favoritesProcessor.repository, stationId)
      }
    }
  }

  fun removeFavorite(stationId: StationId) {
    scope.launch {
      withContext(Dispatchers.IO) {
        removeFavoriteAction(favoritesProcessor.repository, stationId)
      }
    }
  }
}
