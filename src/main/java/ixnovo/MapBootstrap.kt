/*
 * Bundles the map configuration, style preloader and map initializer as public read-only
 * properties.
 */
package ixnovo

import mapconfig.MapConfig
import mapinit.MapInitializer
import styles.StylePreloader

class MapBootstrap(
    val mapConfig: MapConfig,
    val stylePreloader: StylePreloader,
    val mapInitializer: MapInitializer
)
