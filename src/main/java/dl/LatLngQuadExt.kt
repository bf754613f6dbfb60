package dl

import app.map.geo.WindyLatLngBounds
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngQuad

/**
 * The corners of these bounds as a Mapbox image quad.
 */
fun WindyLatLngBounds.toLatLngQuad(): LatLngQuad = quad(0.0)

/**
 * The same quad one world copy away (360 degrees east, or west when it lies east of 0), so an
 * overlay still shows when the map is panned across the antimeridian.
 */
fun WindyLatLngBounds.toWrappedLatLngQuad(): LatLngQuad = quad(if (left >= 0f) -360.0 else 360.0)

private fun WindyLatLngBounds.quad(shift: Double): LatLngQuad = LatLngQuad(
    LatLng(top.toDouble(), left + shift),
    LatLng(top.toDouble(), right + shift),
    LatLng(bottom.toDouble(), right + shift),
    LatLng(bottom.toDouble(), left + shift),
)
