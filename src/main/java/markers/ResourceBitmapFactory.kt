package markers

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.evbevik.cache.EvbevikDrawableCache
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R

/**
 * The wind barbs of the map's evbevik layer. SwellMarkerFactory asks for 0, 2, 5, 10 … 120 knots
 * and WindBarbLayer rotates each drawable so that its top points where the wind blows. The staff
 * runs from the centre to the bottom edge (where the wind comes from) and carries, from its far
 * end, a pennant per 50 knots, a long barb per 10 and a short barb per 5; 0 knots is calm (a ring)
 * and 2 knots the bare staff.
 */
class ResourceBitmapFactory(private val resourceManager: ResourceProvider) : EvbevikDrawableCache() {

    override fun getDrawable(knots: Int): Drawable =
        WindBarbDrawable(knots, resourceManager.getColor(R.color.color_white))

    private class WindBarbDrawable(knots: Int, color: Int) : Drawable() {
        private val calm = knots == 0
        private val pennants = knots / 50
        private val longBarbs = knots % 50 / 10
        private val shortBarbs = knots % 10 / 5
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            strokeCap = Paint.Cap.ROUND
        }
        private val path = Path()

        override fun draw(canvas: Canvas) {
            val size = minOf(bounds.width(), bounds.height()).toFloat()
            if (size <= 0f) return
            val cx = bounds.exactCenterX()
            val cy = bounds.exactCenterY()
            val half = size / 2f
            paint.strokeWidth = size / 24f
            paint.style = Paint.Style.STROKE
            if (calm) {
                canvas.drawCircle(cx, cy, half / 4f, paint)
                return
            }
            val end = cy + half
            canvas.drawLine(cx, cy, cx, end, paint)
            val step = half / 6f
            val length = half / 2f
            var y = end
            path.reset()
            repeat(pennants) {
                path.moveTo(cx, y)
                path.lineTo(cx + length, y - step / 2f)
                path.lineTo(cx, y - step)
                path.close()
                y -= step * 1.25f
            }
            if (pennants > 0) {
                paint.style = Paint.Style.FILL
                canvas.drawPath(path, paint)
                paint.style = Paint.Style.STROKE
            }
            repeat(longBarbs) {
                canvas.drawLine(cx, y, cx + length, y + step / 2f, paint)
                y -= step
            }
            if (shortBarbs > 0) {
                // A lone 5-knot barb sits one step in from the end, as on weather charts.
                if (pennants == 0 && longBarbs == 0) y -= step
                canvas.drawLine(cx, y, cx + length / 2f, y + step / 4f, paint)
            }
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
