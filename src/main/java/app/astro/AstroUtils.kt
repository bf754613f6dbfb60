package app.astro

import android.graphics.Canvas
import android.graphics.Paint

/**
 * Small list and canvas helpers shared by the chart, legend and bubble renderers.
 */
object AstroUtils {

    fun <T> listOfAll(vararg items: T): List<T> = items.asList()

    fun <T> singletonList2(item: T): List<T> = java.util.Collections.singletonList(item)

    /** Draws text with its vertical middle at y, aligned at x as the paint says. */
    fun drawCenteredText(x: Float, y: Float, canvas: Canvas, paint: Paint, text: String) {
        val metrics = paint.fontMetrics
        canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2f, paint)
    }
}
