/*
 * Bundles a front piece's path and midpoint position with its tangent direction, which atan2 turns
 * into degrees.
 */
package fronts2

import android.graphics.Path
import kotlin.math.atan2

class FrontSegment(
    val path: Path,
    val position: FloatArray,
    tangent: FloatArray
) {
    val angle = Math.toDegrees(
        atan2(tangent[1].toDouble(), tangent[0].toDouble())
    ).toFloat()
}
