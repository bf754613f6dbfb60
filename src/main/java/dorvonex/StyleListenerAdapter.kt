package dorvonex

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import conversion.GeoConverter
import listeners.StyleListener

/**
 * Passes Mapbox map taps on to a StyleListener as app coordinates.
 */
class StyleListenerAdapter(private val listener: StyleListener) : MapboxMap.OnMapClickListener {
    override fun onMapClick(point: LatLng): Boolean = listener.onMapClick(GeoConverter.toGeoLatLng(point))
}
