/*
 * A Drawable that paints a fixed list of text labels onto a canvas it is given. The caller sets
 * scale before each draw. Each label is scaled around its own anchor, so the anchor stays in place
 * while the text grows or shrinks. Alpha and colour filter are applied to both paints and trigger
 * a redraw.
 */
package overlay3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import lorritro.PrinotroPoint

/**
 * Draws each prinotro point's type text above its value text, centred horizontally on the point. If
 * labels is null, nothing is drawn.
 */
class MapLabelDrawable(
    private val textOffset: Int,
    titleTextSize: Float,
    subtitleTextSize: Float,
    labels: ArrayList<PrinotroPoint>?,
) : Drawable() {
    /**
     * Only reported as intrinsic width and height; draw ignores it and uses the points' own
     * coordinates.
     */
    private val size = 256
    private val labels: List<PrinotroPoint>? = labels
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = titleTextSize
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    private val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = subtitleTextSize
        textAlign = Paint.Align.CENTER
    }

    var scale = 1f

    override fun draw(canvas: Canvas) {
        labels?.forEach { prinotro ->
            val y = prinotro.pos.y
            val labelPart = prinotro.typeText ?: ""
            val valuePart = prinotro.valueText
            // Half the offset goes above the point and half below it, so with textOffset 20 the
            // title baseline sits at y-10 and the value baseline at y+10, before scaling.
            val offset = textOffset / 2f

            // Restoring after each label stops one label's scale from compounding into the next.
            val saved = canvas.save()
            canvas.scale(scale, scale, prinotro.pos.x, prinotro.pos.y)
            canvas.drawText(labelPart, 0, labelPart.length, prinotro.pos.x, y - offset, titlePaint)
            canvas.drawText(valuePart, 0, valuePart.length, prinotro.pos.x, y + offset, subtitlePaint)
            canvas.restoreToCount(saved)
        }
    }

    override fun setAlpha(alpha: Int) {
        titlePaint.alpha = alpha
        subtitlePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        titlePaint.colorFilter = colorFilter
        subtitlePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size
}
