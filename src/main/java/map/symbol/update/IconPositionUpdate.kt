package map.symbol.update

import app.map.geo.GeoPoint
import com.mapbox.geojson.Point
import conversion.toMapboxLatLng
import jo.k_2

class IconPositionUpdate(
    private val location: GeoPoint,
    private val owner: SymbolUpdater
) : (k_2) -> Unit {

    override fun invoke(symbol: k_2) {
        val lngLat = location.toMapboxLatLng()
        // Point.fromLngLat takes longitude first, so the argument order matters.
        symbol.b = Point.fromLngLat(lngLat.c(), lngLat.a())
        owner.symbolManager.i(symbol)
    }
}
