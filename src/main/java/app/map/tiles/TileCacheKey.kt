/*
 * Cache key text: the bounds' north, south, east and west edges, then the zoom, joined with no
 * separator.
 */
package app.map.tiles

import app.map.geo.WindyLatLngBounds
import sport.Digestible

class TileCacheKey(private val bounds: WindyLatLngBounds, private val zoom: Int) : Digestible() {

    override fun getText(): String = "${bounds.north}${bounds.south}${bounds.east}${bounds.west}${zoom}"
}
