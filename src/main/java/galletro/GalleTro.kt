/*
 * A Digestible whose text is the bounds' west, north, east and south edges followed by zoom,
 * concatenated.
 */
package galletro

import sport.Digestible
import app.map.geo.WindyLatLngBounds

class GalleTro(
    val bounds: WindyLatLngBounds,
    val zoom: Int
) : Digestible() {
    override fun getText(): String =
        "${bounds.west}${bounds.north}${bounds.east}${bounds.south}${zoom}"
}
