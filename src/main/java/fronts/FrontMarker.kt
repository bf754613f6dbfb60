/*
 * Pairs a marker path with an anchor point read from pos[0] and pos[1].
 */
package fronts

import android.graphics.Path
import android.graphics.PointF

class FrontMarker(
   val path: Path,
   pos: FloatArray,
) {
   val anchor = PointF(pos[0], pos[1])
}
