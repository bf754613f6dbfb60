/*
 * Holds the renderer and an error-reporting context that the byte-parsing extension reads, plus a
 * shared red-channel decoder.
 */
package overlay4

import android.graphics.Color
import app.debug.log.DebugLogger
import app.map.render.OverlayMapDataRenderCompat
import app.mapdata.MapDataFooter
import report.ContextHolder

class OverlayMapDataFactory(
    internal val processor: OverlayMapDataRenderCompat,
    private val debugLogger: DebugLogger
) {
    internal val errorReporter = ContextHolder(debugLogger)

    companion object {
        // Maps red 0..255 linearly onto 0..rmax, so red 255 gives rmax. It needs no more than w*h
        // pixels.
        internal fun scaleRedChannel(
            footer: MapDataFooter,
            w: Int,
            h: Int,
            pixels: IntArray
        ): FloatArray {
            val r = footer.rmax / 255f
            val primary = FloatArray(w * h)
            var i = 0
            for (pixel in pixels) {
                primary[i++] = Color.red(pixel) * r
            }
            return primary
        }
    }
}
