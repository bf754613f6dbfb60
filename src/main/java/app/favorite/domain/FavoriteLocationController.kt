/*
 * Keeps the favorite location repository and the debug logger as public properties, while the sync
 * repository is only a constructor parameter.
 */
package app.favorite.domain

import app.debug.log.DebugLogger
import u8.FavoriteLocationRepository
import sync.FavoriteSyncRepository

class FavoriteLocationController(
    val favoriteLocationRepository: FavoriteLocationRepository,
    favoriteSyncRepository: FavoriteSyncRepository,
    val debug: DebugLogger,
)
