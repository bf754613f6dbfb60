/*
 * Holds a map coordinate with its integer value and rotation.
 */
package lorritro

import app.map.geo.WindyLatLng

data class PrinotroMarkerPoint(val latLng: WindyLatLng, val value: Int, val rotation: Float)
