/*
 * Holds a bitmap descriptor factory, an optional camera-update source and two mutable nullable
 * fields that start as null.
 */
package markericons

import model.WindyBitmapDescriptorFactory
import model.WindyMarker
import ixnovo.CameraUpdateFactory
import ixnovo.MapController

class MarkerIconFactory(
  val bitmapDescriptorFactory: WindyBitmapDescriptorFactory,
  val markerSource: CameraUpdateFactory?
) {
  var markerOptions: MapController? = null
  var markerIcon: WindyMarker? = null
}
