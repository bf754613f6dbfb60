package context

import android.content.Context

/**
 * Holds one object, exposed read-only as context: an Android Context (StartupCoordinator, the map
 * renderer), or the StorageBundle of the custom menu items (CacheHolder). Readers cast it.
 */
class ContextHolder(val context: Any)
