/*
 * Single-method callback that receives the WindyLatLng of a map click.
 */
package ixnovo

import app.map.geo.WindyLatLng

fun interface MapClickListener {
    fun onMapClick(latLng: WindyLatLng)
}
