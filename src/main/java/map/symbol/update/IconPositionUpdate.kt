/*
 * Moves a symbol to a given location by converting it to Mapbox coordinates and pushing the change
 * through the owner's symbol manager.
 */
package map.symbol.update

import app.map.geo.WindyLatLng as GeoPoint
import com.mapbox.geojson.Point
import conversion.toMapboxLatLng
import com.mapbox.mapboxsdk.plugins.annotation.Symbol

class IconPositionUpdate(
    private val location: GeoPoint,
    private val owner: SymbolUpdater
) : (Symbol) -> Unit {

    override fun invoke(symbol: Symbol) {
        val lngLat = location.toMapboxLatLng()
        // Point.fromLngLat takes longitude before latitude.
        symbol.geometry = Point.fromLngLat(lngLat.longitude, lngLat.latitude)
        owner.symbolManager.update(symbol)
    }
}
