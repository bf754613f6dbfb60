package app.map.marker

import bitmap.MapBitmapDescriptor
import geo.MapLatLng

class MapMarker(
  val id: String,
  val x: Float,
  val y: Float,
  val icon: MapLatLng,
  val style: MapBitmapDescriptor,
) {

  /**
   * Every marker uses the BOTTOM anchor; it is not a constructor parameter.
   */
  val anchor = MarkerAnchor.BOTTOM

}
