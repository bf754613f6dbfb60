/*
 * Path with marker points and a value; bounds are computed once from the path at construction.
 */
package lorritro

import android.graphics.Path
import android.graphics.RectF

data class PrinotroPolyline(val line: Path, val points: List<PrinotroMarkerPoint>, val value: Int, val isPolygon: Boolean) {
    val bounds: RectF = RectF().also { line.computeBounds(it, true) }
}
