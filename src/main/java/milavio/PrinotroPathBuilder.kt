/*
 * Turns a Milavio pressure map into drawable shapes in a 256-unit Mercator tile space. Each
 * isoline's flat lat/lng array becomes points, which are smoothed when there are at least three.
 * The points are projected into an android Path, which is closed when the first and last points
 * match. Label markers go on the first point and wherever the accumulated distance reaches 500000,
 * each rotated from nearby bearings. Low and high centres become projected points tagged L or H,
 * with the pressure formatted in the settings' unit.
 */
package milavio

import android.graphics.Path
import android.graphics.PointF
import android.location.Location
import app.map.geo.WindyLatLng as GeoPoint
import app.smoothing.CoordinateSmoother
import app.windy.network.data.milavio.Milavio
import app.windy.network.data.milavio.MultiPoint
import converter.Converter
import geo.ContextHolder
import lorritro.PrinotroMarkerPoint
import lorritro.PrinotroPoint
import lorritro.PrinotroPolyline
import lorritro.WorldwideMilavio
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.sin
import unitsadapter.UnitsAdapter as ResourceProvider

public class PrinotroPathBuilder(private val context: ResourceProvider, private val distanceCalculator: ContextHolder): Converter<Milavio, WorldwideMilavio> {
    private val tileSize = 256.0f

    override fun convertBack(input: WorldwideMilavio): Milavio {
        // Only the forward direction is supported, and error() always throws
        // IllegalStateException.
        error("What the hell are you doing?!")
    }

    override fun convert(input: Milavio): WorldwideMilavio {
        val lines = input.isolines.mapNotNull { line ->
            if (line.points.size < 2) {
                return@mapNotNull null
            }
            val isoline = line.value
            // Points are stored as flat lat/lng pairs
            val points = ArrayList<GeoPoint>()
            // Pairs are read at i and i+1, so the array needs an even length: [10, 20, 11, 21]
            // gives (10, 20) and (11, 21).
            for (i in 0..line.points.lastIndex step 2) {
                points.add(GeoPoint(line.points[i], line.points[i + 1]))
            }
            val closedLoop = points.first().lat == points.last().lat && points.first().lng == points.last().lng
            val v = if (points.size < 3) points else CoordinateSmoother(points, closedLoop).smooth(5)
            val label = mutableListOf<PrinotroMarkerPoint>()
            var distance = 0.0
            val path = Path()
            // A closed loop repeats its first point at the end, so that point is skipped and
            // path.close() draws the final segment.
            val limit = if (closedLoop) v.size - 1 else v.size
            var previous: GeoPoint? = null
            for (i in 0 until limit) {
                v[i].also { pt ->
                    val projected = project(pt.lat, pt.lng)
                    if (i == 0) path.moveTo(projected.x, projected.y) else path.lineTo(projected.x, projected.y)
                    if (previous == null) {
                        val labelAngle = labelAngle(i, v)
                        label.add(PrinotroMarkerPoint(pt, isoline, labelAngle))
                        previous = pt
                    }
                    else {
                        // previous stays on the last labelled point, so each vertex adds its
                        // distance from that point; when the sum reaches 500000, the vertex gets a
                        // label and the count restarts from zero.
                        distance += distanceCalculator.distance(previous!!, pt)
                        if (distance >= 500000) {
                            val labelAngle = labelAngle(i, v)
                            label.add(PrinotroMarkerPoint(pt, isoline, labelAngle))
                            previous = pt
                            distance = 0.0
                        }
                    }
                }
            }
            if (closedLoop) {
                path.close()
            }
            PrinotroPolyline(path, label, line.value, closedLoop)
        }.toList()

        val lows = createLabels(input.low, PrinotroType.LOW)
        val highs = createLabels(input.high, PrinotroType.HIGH)
        return WorldwideMilavio(lines, highs, lows)
    }

    private val distanceResults = FloatArray(3)

    /**
     * Endpoints use their single adjacent segment, and inner points use the span from the previous
     * to the next point; distanceResults is one scratch buffer reused by every call.
     */
    private fun labelAngle(i: Int, points: List<GeoPoint>): Float {
        val start: GeoPoint
        val end: GeoPoint
        when (i) {
            0 -> {
                start = points[i]
                end = points[i + 1]
            }
            points.size - 1 -> {
                start = points[points.size - 2]
                end = points[points.size - 1]
            }
            else -> {
                start = points[i - 1]
                end = points[i + 1]
            }
        }
        Location.distanceBetween(
            start.lat, start.lng,
            end.lat, end.lng,
            distanceResults
        )
        // distanceBetween stores the initial bearing in index 1 and the final bearing in index 2.
        // Their mean is turned by 90° and normalised into [0, 360), then flipped by 180° when it
        // falls within [90, 270]. Example: bearings of 0 and 0 give -90, then 270, then 90.
        var angle = (distanceResults[1] + distanceResults[2]) / 2f
        angle -= 90f
        while (angle < 0) {
            angle += 360f
        }
        while (angle >= 360f) {
            angle -= 360f
        }
        if (angle >= 90f && angle <= 270f) {
            angle -= 180f
        }
        return angle
    }

    private fun createLabels(data: MultiPoint, type: PrinotroType): ArrayList<PrinotroPoint> {
        val values = data.points
        val types = data.values

        val label = "${when(type) {PrinotroType.LOW -> "L"; PrinotroType.HIGH -> "H" }}"
        val result = ArrayList<PrinotroPoint>()
        for (ix in 0..values.lastIndex step 2) {
            // Each lat/lng pair in values has one pressure in types at ix / 2, so ix = 4 reads
            // types[2] with values[4] and values[5].
            val value = types[ix / 2]
            val pt = project(values[ix], values[ix + 1])
            result.add(PrinotroPoint(pt, label, context.settings.getPressureUnit().format(value.toDouble(), false)))
        }
        return result
    }

    private fun project(lat: Double, lng: Double): PointF {
        // Longitude from -180 to 180 maps linearly to 0..1, and 180 is pinned to 1.0.
        val x = if (lng == 180.0) 1.0 else lng / 360f + 0.5
        val sinY = sin(Math.toRadians(lat))
        // Mercator y is scaled so the equator lands at 0.5 and northern latitudes get smaller y;
        // lat 0, lng 90 projects to (192, 128).
        val y = 0.5 * ln((1 + sinY) / (1 - sinY)) / (-2 * PI) + 0.5
        val scale = tileSize
        return PointF((x * scale).toFloat(), (y * scale).toFloat())
    }
}
