/*
 * Holds a marker's id, x, y, icon and style; every instance uses MarkerAnchor.Bottom as its
 * anchor.
 */
package app.map.marker

import me.MarkerAnchor
import model.WindyBitmapDescriptor as MapBitmapDescriptor
import app.map.geo.WindyLatLng as MapLatLng

class MapMarker(
  val id: String,
  val x: Float,
  val y: Float,
  val icon: MapLatLng,
  val style: MapBitmapDescriptor,
) {

  val anchor = MarkerAnchor.Bottom

}
