package vn

import app.map.geo.WindyLatLng
import com.mapbox.mapboxsdk.geometry.LatLng

fun LatLng.toMapLatLng(): WindyLatLng = WindyLatLng(latitude, longitude)

/**
 * Same point within floating point noise (1e-9 degrees).
 */
fun LatLng.isSameAs(other: LatLng): Boolean =
    Math.abs(latitude - other.latitude) < 1e-9 && Math.abs(longitude - other.longitude) < 1e-9
