package sync

import app.debug.log.DebugLogger

/**
 * Server sync of favorite locations. FavoriteLocationController takes one but keeps no reference
 * and calls nothing on it: favorites live only in the local database.
 */
class FavoriteSyncRepository(val debug: DebugLogger)
