/*
 * Conversion copies latitude and longitude field by field; toLatLng is the same as toMapboxLatLng,
 * and the extension delegates to the object.
 */
package conversion

import app.map.geo.WindyLatLng
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * Converts between the app's WindyLatLng and Mapbox's LatLng.
 */
object GeoConverter {
    fun toMapboxLatLng(latLng: WindyLatLng): LatLng = LatLng(latLng.lat, latLng.lng)

    fun toLatLng(latLng: WindyLatLng): LatLng = toMapboxLatLng(latLng)

    fun toGeoLatLng(latLng: LatLng): WindyLatLng = WindyLatLng(latLng.latitude, latLng.longitude)
}

fun WindyLatLng.toMapboxLatLng(): LatLng = GeoConverter.toMapboxLatLng(this)
