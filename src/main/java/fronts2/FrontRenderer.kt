/*
 * Turns a list of weather fronts into drawable paths. Each front's flat lat/lng list is projected
 * to 2D points and joined into one polyline. Unless the front is a trough, PathMeasure then cuts
 * the polyline into roughly equal pieces, and the midpoint of each piece carries a semicircle or a
 * triangle marker. The pieces and markers are gathered into one or two FrontLine entries per
 * front, colored by colorOf, and returned together as WorldwideFronts. The lastType field is
 * shared across fronts and across convert calls, so the output for stationary fronts depends on
 * what was converted before.
 */
package fronts2

import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import converter.Converter
import app.map.geo.WindyLatLng as GeoCoordinate
import projection.MercatorProjection as Projection
import app.windy.network.data.fronts.Front
import app.windy.network.data.fronts.FrontType
import app.windy.network.data.fronts.FrontType.Cold
import app.windy.network.data.fronts.FrontType.Occluded
import app.windy.network.data.fronts.FrontType.Stationary
import app.windy.network.data.fronts.FrontType.Trough
import app.windy.network.data.fronts.FrontType.Warm
import fronts.WorldwideFronts
import fronts.FrontSegment as FrontLine
import fronts.FrontMarker
import kotlin.math.cos
import kotlin.math.sin

class FrontRenderer : Converter<List<Front>, WorldwideFronts> {

    private val projection = Projection(256)
    /**
     * Kind of the next stationary piece. It starts as Warm for a new renderer and convert never
     * resets it, so converting the same input twice can begin with a Cold piece the second time.
     */
    private var lastType = Warm

    /**
     * Always throws IllegalStateException; only the forward conversion is implemented.
     */
    override fun convertBack(input: WorldwideFronts): List<Front> {
        error("What the hell are you doing?!")
    }

    override fun convert(input: List<Front>): WorldwideFronts {
        // flatMap joins the per-front lists in input order, and that same order decides how
        // stationary fronts take their turns on lastType.
        val segments = input.flatMap { item ->

            val geo = ArrayList<GeoCoordinate>()

            // Points are a flat list of alternating lat and lng values, so [10, 20, 11, 21] yields
            // (10, 20) and (11, 21).
            item.points.let { points ->
                for (i in 0..points.size - 1 step 2) {
                    geo.add(
                        GeoCoordinate(
                            lat = points[i].toDouble(), lng = points[i + 1].toDouble()
                        ))
                }
            }

            val normal = item.normal
            val type = item.type

            val count = geo.size

            // Each coordinate is projected to a 2D point, and the Path and PathMeasure below work
            // in these projected units.
            val points2d = Array(count)
            { projection.toPoint(geo[it].lat, geo[it].lng) }

            val fullPath = Path()
            val measure = PathMeasure()

            for (i in 0 until count) {
                val pt = points2d[i]
                // The first point opens the contour with moveTo and each later point extends it,
                // so the front becomes one open polyline; with no points the path stays empty.
                if (fullPath.isEmpty) {
                    fullPath.moveTo(pt.x.toFloat(), pt.y.toFloat())
                } else {
                    fullPath.lineTo(pt.x.toFloat(), pt.y.toFloat())
                }
            }

            when (type) {
                // Troughs are drawn as the plain line in a single FrontLine with no markers, so
                // they skip the measuring and splitting.
                Trough -> {
                    val trough = FrontLine(
                        color = colorOf(type),
                        line = fullPath,
                        isolatedMarkers = emptyList()
                    )

                    listOf(trough)
                }
                else -> {
                    // forceClosed is false, so the measured length is that of the open polyline,
                    // with no closing edge back to the start.
                    measure.setPath(fullPath, false)
                    val length = measure.length
                    val estimatedSegmentLength = 2.6999998f
                    // This is how many pieces of the estimated length fit, truncated: a length of
                    // 10 gives 10 / 2.7 = 3.7, so 3.
                    val baseCount = (length / estimatedSegmentLength).toInt()
                    // Minimum number of pieces per type. Stationary and Occluded need two so that
                    // both marker kinds appear. The Trough entry is never reached here but keeps
                    // the when exhaustive.
                    val count = when (type) {
                        Warm -> 1
                        Stationary -> 2
                        Occluded -> 2
                        Cold -> 1
                        Trough -> 1
                    }
                    // The larger count wins, so a short or zero-length front still gets its
                    // minimum. segmentLength is then an even share: a length of 10 with 3 pieces
                    // gives 3.33 each.
                    val segmentCount = maxOf(baseCount, count)
                    val segmentLength = length / segmentCount

                    // Each piece is this package's FrontSegment, not the imported FrontLine alias,
                    // and holds its sub-path plus the position and tangent at its midpoint.
                    val segments = Array(segmentCount) {
                        val start = segmentLength * it
                        // The last piece ends exactly at length, so float rounding in
                        // segmentLength times segmentCount cannot leave the tail of the line
                        // uncut.
                        val end = if (it == segmentCount - 1) {
                            length
                        } else {
                            segmentLength * (it + 1)
                        }
                        val path = Path()
                        val position = floatArrayOf(0f, 0f)
                        val tangent = floatArrayOf(0f, 0f)
                        // This is the midpoint of the piece: with pieces of 3.33, piece 1 runs
                        // from 3.33 to 6.67 and its marker sits at 5.0.
                        val distance = (end - start) * 0.5f + start
                        // startWithMoveTo is true, so each piece begins a fresh contour at its own
                        // start point.
                        measure.getSegment(start, end, path, true)
                        measure.getPosTan(distance, position, tangent)
                        FrontSegment(
                            path = path,
                            position = position,
                            tangent = tangent
                        )
                    }

                    when (type) {
                        Stationary -> {
                            val warm = Path()
                            val cold = Path()
                            val warmMarkers = ArrayList<FrontMarker>()
                            val coldMarkers = ArrayList<FrontMarker>()
                            // Warm and cold pieces alternate; the last kind carries over to the next front
                            for (i in segments.indices) {
                                val segment = segments[i]
                                // Warm pieces get an arc with mode 1, which sweeps the other way
                                // from the arcs of Warm and Occluded fronts, so the semicircle
                                // sits on the opposite side of the line.
                                if (lastType == Warm) {
                                    warm.addPath(segment.path)
                                    val path = Path()
                                    addArcMarker(
                                        path = path,
                                        coords = segment.position,
                                        angle = segment.angle,
                                        mode = 1
                                    )
                                    warmMarkers.add(
                                        FrontMarker(
                                            path = path,
                                            pos = segment.position
                                        )
                                    )
                                    lastType = Cold
                                } else {
                                    // Cold pieces go into the second path with triangle markers,
                                    // and flipping lastType makes the next piece warm.
                                    cold.addPath(segment.path)
                                    lastType = Warm
                                    val path = Path()
                                    addTriangle(
                                        path = path,
                                        coords = segment.position,
                                        angle = segment.angle
                                    )
                                    coldMarkers.add(
                                        FrontMarker(
                                            path = path,
                                            pos = segment.position
                                        )
                                    )
                                }
                            }
                            // A stationary front yields two FrontLine entries, warm first, each
                            // holding only its own pieces and markers.
                            listOf(FrontLine(
                                color = colorOf(Warm),
                                line = warm,
                                isolatedMarkers = warmMarkers
                            ), FrontLine(
                                color = colorOf(Cold),
                                line = cold,
                                isolatedMarkers = coldMarkers
                            ))
                        }
                        Occluded -> {
                            val path = Path()
                            val markers = ArrayList<FrontMarker>()
                            for (i in segments.indices) {
                                val segment = segments[i]

                                val markerPath = Path()

                                // Even pieces get an arc and odd pieces a triangle, so 3 pieces
                                // give arc, triangle, arc. Unlike Stationary, this pattern
                                // restarts with an arc on every front.
                                if (i % 2 == 0) {
                                    addArcMarker(
                                        path = markerPath,
                                        coords = segment.position,
                                        angle = segment.angle,
                                        mode = -1
                                    )
                                } else {
                                    addTriangle(
                                        path = markerPath,
                                        coords = segment.position,
                                        angle = segment.angle
                                    )
                                }

                                path.addPath(segment.path)
                                markers.add(
                                    FrontMarker(
                                        path = markerPath,
                                        pos = segment.position
                                    )
                                )
                            }
                            listOf(
                                FrontLine(
                                    color = colorOf(type),
                                    line = path,
                                    isolatedMarkers = markers
                                )
                            )
                        }
                        else -> {
                            val path = Path()
                            val markers = ArrayList<FrontMarker>()
                            for (i in segments.indices) {
                                val segment = segments[i]
                                val markerPath = Path()
                                // Only Warm and Cold reach this branch: every Warm piece gets an
                                // arc and every Cold piece a triangle.
                                if (type == Warm) {
                                    addArcMarker(
                                        path = markerPath,
                                        coords = segment.position,
                                        angle = segment.angle,
                                        mode = -1
                                    )
                                } else {
                                    addTriangle(
                                        path = markerPath,
                                        coords = segment.position,
                                        angle = segment.angle
                                    )
                                }
                                path.addPath(segment.path)
                                markers.add(
                                    FrontMarker(
                                        path = markerPath,
                                        pos = segment.position
                                    )
                                )
                            }
                            listOf(
                                FrontLine(
                                    color = colorOf(type),
                                    line = path,
                                    isolatedMarkers = markers
                                )
                            )
                        }
                    }
                }
            }
        }
        // Troughs and Warm, Cold and Occluded fronts add one entry each, and Stationary fronts add
        // two.
        return WorldwideFronts(segments)
    }

    companion object {

        /**
         * Adds a semicircle of radius 0.45 centered on coords, starting at the tangent angle in
         * degrees so that its flat side lies along the line. The sign of mode sets the sweep
         * direction and so which side the arc bulges to. Its 0.9 diameter matches the triangle's
         * base.
         */
        private fun addArcMarker(path: Path, coords: FloatArray, angle: Float, mode: Int) {
            val x = coords[0]
            val y = coords[1]

            val bounds = RectF(x - 0.45f, y - 0.45f, x + 0.45f, y + 0.45f)

            path.moveTo(x, y)
            path.addArc(bounds, angle, 180f * mode)
        }

        /**
         * Adds a closed triangle whose 0.9-long base runs along the tangent through coords, with
         * its tip 0.6 off the line and perpendicular to it. With angle 0, the base runs from (x -
         * 0.45, y) to (x + 0.45, y) and the tip is at (x, y - 0.6).
         */
        private fun addTriangle(path: Path, coords: FloatArray, angle: Float) {
            val x = coords[0]
            val y = coords[1]

            // The angle arrives in degrees, as FrontSegment computes it, while cos and sin need
            // radians.
            val rotation = Math.toRadians(angle.toDouble())

            val cos = cos(rotation).toFloat()
            val sin = sin(rotation).toFloat()

            val shiftX = cos * 0.45f
            val shiftY = sin * 0.45f

            val xx2 = x - shiftX
            val yy2 = y - shiftY

            path.moveTo(xx2, yy2)
            path.lineTo(x + sin * 0.6f, y - cos * 0.6f)
            path.lineTo(x + shiftX, y + shiftY)
            path.lineTo(xx2, yy2)
        }

        /**
         * The when is exhaustive over FrontType, so any new type must be given a color here before
         * the code compiles.
         */
        private fun colorOf(type: FrontType): Int {
            return when (type) {
                Cold -> Color.rgb(30, 144, 255)
                Stationary -> Color.BLACK
                Warm -> Color.RED
                Trough -> Color.rgb(255, 165, 0)
                Occluded -> Color.rgb(138, 43, 226)
            }
        }
    }
}
