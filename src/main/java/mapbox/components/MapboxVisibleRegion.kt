/*
 * Maps screen points to geographic coordinates and derives the visible bounds of the map.
 * computeVisibleRegion projects the view's center and four corners, uses each corner's bearing
 * from the center to place it east or west of the center, and keeps the farthest longitude on each
 * side plus the highest and lowest latitudes. When the east edge comes out numerically below the
 * west edge, it adds 360 so the bounds cross the antimeridian correctly.
 */
package mapbox.components

import android.graphics.Point
import android.graphics.PointF
import app.map.geo.WindyLatLng as GeoLatLng
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import conversion.GeoConverter
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import de.VisibleRegionBoundsProvider
import com.mapbox.mapboxsdk.geometry.VisibleRegion
import sport.Digestible
import java.lang.Math as Projection

class MapboxVisibleRegion(
    val map: MapboxMap
): Digestible() {
    /**
     * The integer screen point becomes a PointF for the SDK projection, and the result is
     * converted to the app's LatLng type.
     */
    override fun screenToLatLng(point: Point): GeoLatLng {
        val pointF = PointF(point.x.toFloat(), point.y.toFloat())
        val latLng = map.projection.fromScreenLocation(pointF)
        return GeoConverter.toGeoLatLng(latLng)
    }

    override fun computeVisibleRegion(): VisibleRegionBoundsProvider {
        val projection = map.projection
        val mapView = map.uiSettings

        val width = mapView.width.toFloat()
        val height = mapView.height.toFloat()

        // The center of a 1080 by 1920 view is (540, 960).
        val landmarkX = 0f + (width - 0f) / 2f
        val landmarkY = 0f + (height - 0f) / 2f
        val center = projection.fromScreenLocation(PointF(landmarkX, landmarkY))
        val topLeft = projection.fromScreenLocation(PointF(0f, 0f))
        val topRight = projection.fromScreenLocation(PointF(width, 0f))
        val bottomRight = projection.fromScreenLocation(PointF(width, height))
        val bottomLeft = projection.fromScreenLocation(PointF(0f, height))

        val points = ArrayList<LatLng>()
        points.add(topRight)
        points.add(bottomRight)
        points.add(bottomLeft)
        points.add(topLeft)

        // The distances start at 0, so a side that gets no corner keeps the edge longitude 0.0.
        // minNorth ends as the highest corner latitude and maxSouth as the lowest.
        var maxEast = 0.0
        var maxWest = 0.0
        val cx = Projection.toRadians(center.longitude)
        val cy = Projection.toRadians(center.latitude)
        var minNorth = -90.0
        var maxEastEdge = 0.0
        var maxWestEdge = 0.0
        var maxSouth = 90.0
        for (point in points) {
            val lng = Projection.toRadians(point.longitude)
            val lat = Projection.toRadians(point.latitude)

            // The bearing from the center to the corner tells on which side of the center it lies
            val y = sin(lng - cx) * cos(lat)
            val x = cos(cy) * sin(lat) - cos(lng - cx) * (cos(lat) * sin(cy))
            // atan2 already returns a value in (-π, π], so the modulo leaves it unchanged and the
            // bearing lies in (-180, 180]. Zero or above counts as east of the center, and below
            // zero as west.
            val bearing = atan2(y, x) % (PI * 2) * 180 / PI
            if (bearing >= 0) {
                // This is the eastward longitude distance, wrapping through 360 when the corner is
                // numerically west of the center. With the center at 170 and the corner at -175,
                // the plain difference is 345, so the distance is 360 - 345 = 15.
                val d1 = 360 - abs(point.longitude - center.longitude)
                val d2 = abs(point.longitude - center.longitude)
                val sd = if (point.longitude > center.longitude) d2 else d1
                if (sd > maxEast) {
                    maxEast = sd
                    maxEastEdge = point.longitude
                }
            } else {
                val d1 = 360 - abs(center.longitude - point.longitude)
                val d2 = abs(center.longitude - point.longitude)
                val sd = if (center.longitude > point.longitude) d2 else d1
                if (sd > maxWest) {
                    maxWest = sd
                    maxWestEdge = point.longitude
                }
            }
            if (minNorth < point.latitude) minNorth = point.latitude
            if (maxSouth > point.latitude) maxSouth = point.latitude
        }
        return VisibleRegionBoundsProvider(
            if (maxEastEdge < maxWestEdge) {
                VisibleRegion(
                    topLeft,
                    topRight,
                    bottomLeft,
                    bottomRight,
                    LatLngBounds.from(
                        minNorth,
                        maxEastEdge + 360,
                        maxSouth,
                        maxWestEdge
                    )
                )
            } else {
                VisibleRegion(
                    topLeft,
                    topRight,
                    bottomLeft,
                    bottomRight,
                    LatLngBounds.from(
                        minNorth,
                        maxEastEdge,
                        maxSouth,
                        maxWestEdge
                    )
                )
            }
        )
    }
}
