package projection

import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.sin

/**
 * Web Mercator projection onto a square world of worldSize pixels: longitude -180 is x 0, the
 * north edge (about 85.05 degrees) is y 0.
 */
class MercatorProjection(private val worldSize: Int) {

    class Point(val x: Double, val y: Double)

    fun toPoint(lat: Double, lng: Double): Point {
        val x = (lng / 360.0 + 0.5) * worldSize
        // Clamped so the poles don't project to infinity.
        val siny = sin(lat * PI / 180.0).coerceIn(-0.9999, 0.9999)
        val y = (0.5 - ln((1 + siny) / (1 - siny)) / (4 * PI)) * worldSize
        return Point(x, y)
    }
}
