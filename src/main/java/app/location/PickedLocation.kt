/*
 * Picked location: either nothing picked, or a single target coordinate.
 */
package app.location

import app.map.geo.WindyLatLng

sealed class PickedLocation {
    object Empty : PickedLocation()
    data class LatLngTarget(val latLng: WindyLatLng) : PickedLocation()
}
