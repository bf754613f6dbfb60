package geo

import app.map.geo.WindyLatLng
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * The geo module AppComponent is built with; it carries no state. Its companion converts the
 * app's coordinates to the map SDK's.
 */
class GeoConverter {
    companion object {
        @JvmStatic
        fun toLatLng(latLng: WindyLatLng): LatLng = LatLng(latLng.lat, latLng.lng)
    }
}
