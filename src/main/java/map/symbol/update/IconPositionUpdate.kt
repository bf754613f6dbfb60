package map.symbol.update

import app.map.geo.WindyLatLng as GeoPoint
import com.mapbox.geojson.Point
import conversion.toMapboxLatLng
import com.mapbox.mapboxsdk.plugins.annotation.Symbol as k_2

class IconPositionUpdate(
    private val location: GeoPoint,
    private val owner: SymbolUpdater
) : (k_2) -> Unit {

    override fun invoke(symbol: k_2) {
        val lngLat = location.toMapboxLatLng()
        // Point.fromLngLat takes longitude first, so the argument order matters.
        symbol.geometry = Point.fromLngLat(lngLat.longitude, lngLat.latitude)
        owner.symbolManager.update(symbol)
    }
}
