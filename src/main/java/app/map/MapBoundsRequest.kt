/*
 * Pairs map bounds with a zoom level; by default the bounds are all zero and the zoom is 0.
 */
package app.map

import app.map.geo.WindyLatLngBounds

data class MapBoundsRequest(
    val bounds: WindyLatLngBounds = WindyLatLngBounds(0.0f, 0.0f, 0.0f, 0.0f),
    val zoom: Int = 0,
)
