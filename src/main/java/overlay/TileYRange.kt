package overlay

import kotlin.math.ln
import kotlin.math.tan

class TileYRange(north: Double, south: Double) {
    val size: Float
    val minY: Float
    val span: Float

    init {
        size = 2048.0f
        // Both ends are clamped to the 0..size image height.
        minY = Math.max(latitudeToY(north), 0.0f)
        span = Math.min(latitudeToY(south), size) - minY
    }

    // Mercator projection of a latitude onto a 2048 px tall world image
    fun latitudeToY(y: Double): Float {
        // The equator gives 1024, and Y grows toward the south.
        return ((3.141592653589793 - ln(tan(Math.toRadians(y) / 2.0 + 0.7853981633974483))) * (2048 / 6.283185307179586)).toFloat()
    }
}
