/*
 * Draws a rotated swell-arrow drawable centred on each grid cell, and maps a latitude and
 * longitude to the cell's points through a BitmapFrame.
 */
package app.map.waves

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import fenroro.GridTileProvider
import app.map.overlay.BitmapFrame

class WavesOverlay(
    private val swellArrow: Drawable,
    projector: BitmapFrame,
) : GridTileProvider(45, projector) {

    private val lock = Any()

    override fun drawCell(x: Float, y: Float, alpha: Float, rotation: Float, canvas: Canvas) {
        // Cells that are almost fully transparent are skipped.
        if (alpha < 0.01) return
        // The arrow is a square of side scale centred on (x, y): scale 40 at (100, 60) gives
        // bounds 80, 40, 120, 80.
        val centerX = scale / 2.0f
        val centerY = scale / 2.0f
        val left = x - centerX
        val top = y - centerY
        val right = x + centerX
        val bottom = y + centerY
        val cnv = canvas.save()
        // The rotation is undone by restoreToCount, so the next cell starts from the unrotated
        // canvas.
        canvas.rotate(rotation, x, y)
        // One drawable is shared by every call, so setBounds and draw are locked together;
        // otherwise another thread could change the bounds between them.
        synchronized(lock) {
            swellArrow.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            swellArrow.draw(canvas)
        }
        canvas.restoreToCount(cnv)
    }

    override fun projectCell(lat: Double, lon: Double, out: FloatArray) {
        // The cast throws ClassCastException if gridConfig is not a BitmapFrame.
        val frame = gridConfig as BitmapFrame
        val cell = frame.pixelIndex(lat, lon)
        // Int.MIN_VALUE is the out-of-frame marker; both outputs become negative infinity, and the
        // cell arrays are never indexed with it.
        if (cell == Int.MIN_VALUE) {
            out[0] = Float.NEGATIVE_INFINITY
            out[1] = Float.NEGATIVE_INFINITY
            return
        }
        out[0] = frame.sourcePoints[cell]
        out[1] = frame.targetPoints[cell]
    }
}
