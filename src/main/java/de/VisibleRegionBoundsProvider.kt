/*
 * Turns a Mapbox visible region into the app's bounds type, converting each edge to Float. When
 * the east edge lies past 180, it is brought back into range by subtracting 360.
 */
package de

import com.mapbox.mapboxsdk.geometry.VisibleRegion as VisibleMapRegion
import me.PositionProvider
import app.map.geo.WindyLatLngBounds as MapLatLngBounds

/**
 * [PositionProvider] implementation which uses the bounds of a [VisibleMapRegion].
 */
class VisibleRegionBoundsProvider(private val visibleRegion: VisibleMapRegion) : PositionProvider {
    override val bounds: MapLatLngBounds
        get() {
            val originalBounds = visibleRegion.latLngBounds

            // Only the east edge is checked and shifted, e.g. lonEast 190 becomes 190 - 180 - 180
            // = -170, while the west edge is kept as is.
            return if (originalBounds.lonEast > 180) {
                // Longitudes past 180 are shifted back by 360 degrees.
                MapLatLngBounds(
                    originalBounds.lonWest.toFloat(),
                    originalBounds.latNorth.toFloat(),
                    originalBounds.lonEast.toFloat() - 180 + -180,
                    originalBounds.latSouth.toFloat(),
                )
            } else {
                // Within range, the four edges pass through unchanged in west, north, east, south
                // order.
                MapLatLngBounds(
                    originalBounds.lonWest.toFloat(),
                    originalBounds.latNorth.toFloat(),
                    originalBounds.lonEast.toFloat(),
                    originalBounds.latSouth.toFloat(),
                )
            }
        }
}
