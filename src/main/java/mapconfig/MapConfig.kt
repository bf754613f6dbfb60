package mapconfig

import selverel.ClientProvider

/**
 * What a map view is configured with: the HTTP client whose TileInterceptor serves the app's own
 * tile overlays.
 */
class MapConfig(val clientProvider: ClientProvider)
