package graphics

import android.graphics.Canvas
import android.graphics.Paint

/** Draws text with its baseline starting at x, y. */
fun drawTextAt(x: Float, y: Float, canvas: Canvas, paint: Paint, text: String) {
    canvas.drawText(text, x, y, paint)
}
