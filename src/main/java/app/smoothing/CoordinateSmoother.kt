/*
 * Applies Chaikin smoothing to latitude/longitude pairs, treating each as a plain 2D vector whose
 * components are scaled and summed independently.
 */
package app.smoothing

import app.map.geo.WindyLatLng

class CoordinateSmoother(list: ArrayList<WindyLatLng>, closed: Boolean) : ChaikinSmoother<WindyLatLng>(list, closed) {

    override fun scale(factor: Float, point: WindyLatLng) = WindyLatLng(
        lat = point.lat * factor,
        lng = point.lng * factor
    )

    override fun add(one: WindyLatLng, two: WindyLatLng) = WindyLatLng(
        lat = one.lat + two.lat,
        lng = one.lng + two.lng
    )
}
