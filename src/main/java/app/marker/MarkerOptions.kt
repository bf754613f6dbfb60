/*
 * Bundles the position, anchor, icon and z-index used to place one map marker.
 */
package app.marker

import app.map.geo.WindyLatLng as MapLatLng
import model.WindyBitmapDescriptor as MarkerIcon

class MarkerOptions(
    val latLng: MapLatLng,
    val anchor: Int,
    val icon: MarkerIcon,
    val zIndex: Float
)
