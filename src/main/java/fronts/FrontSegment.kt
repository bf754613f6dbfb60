/*
 * A coloured front line with its markers. Construction fills bounds with the line's extent, and
 * markerBounds with the combined extent of all markers, or null when there are none.
 */
package fronts

import android.graphics.Path
import android.graphics.RectF

data class FrontSegment(
   val color: Int,
   val line: Path,
   val isolatedMarkers: List<FrontMarker>,
) {
   val bounds = RectF()
   val markerBounds = run {
      // This runs inside the initializer, so bounds, declared above, is already filled once the
      // object is built.
      line.computeBounds(bounds, true)

      if (isolatedMarkers.isEmpty()) {
         null
      } else {
         val group = Path()
         for (marker in isolatedMarkers) {
            group.addPath(marker.path)
         }
         RectF().apply {
            group.computeBounds(this, true)
         }
      }
   }
}
