/*
 * Builds anti-aliased Paint objects from ResourceProvider colors, fonts and dimensions. Four
 * shared paints are made once at construction: two centered text paints, a solid fill and a
 * divider stroke. createHeaderPaint instead returns a new Paint on each call.
 */
package app.calbevex

import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R

class CalbevexPaints(
    val resourceManager: ResourceProvider,
) {

    val primaryTextPaint: Paint
    val secondaryTextPaint: Paint
    val fillPaint: Paint
    val dividerPaint: Paint

    /**
     * Each paint is configured on a local first and then assigned, so each val property is set
     * exactly once, as Kotlin requires for vals initialized in init.
     */
    init {
        val primaryTextPaint = Paint(ANTI_ALIAS_FLAG)
        primaryTextPaint.color = resourceManager.getColor(R.color.color_control_primary)
        // CENTER alignment makes the x passed to drawText the middle of the text, not its left
        // edge.
        primaryTextPaint.textAlign = Paint.Align.CENTER
        primaryTextPaint.typeface = resourceManager.getFont2(R.font.graphik_lcg_medium)
        primaryTextPaint.textSize = resourceManager.getDimension(R.dimen.material_text_size_12)
        this.primaryTextPaint = primaryTextPaint

        val secondaryTextPaint = Paint(ANTI_ALIAS_FLAG)
        secondaryTextPaint.color = resourceManager.getColor(R.color.color_white)
        secondaryTextPaint.textAlign = Paint.Align.CENTER
        secondaryTextPaint.typeface = resourceManager.getFont2(R.font.graphik_lcg_medium)
        secondaryTextPaint.textSize = resourceManager.getDimension(R.dimen.material_text_size_10)
        this.secondaryTextPaint = secondaryTextPaint

        val fillPaint = Paint(ANTI_ALIAS_FLAG)
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = resourceManager.getColor(R.color.color_control_primary)
        this.fillPaint = fillPaint

        val dividerPaint = Paint(ANTI_ALIAS_FLAG)
        // STROKE style means strokeWidth sets the thickness of drawn lines.
        dividerPaint.style = Paint.Style.STROKE
        dividerPaint.color = resourceManager.getColor(R.color.calbevex_divider_color)
        dividerPaint.strokeWidth =
            resourceManager.getDimension(R.dimen.calbevex_divider_stroke_width)
        this.dividerPaint = dividerPaint
    }

    /**
     * A new Paint per call means one caller's changes never reach another's paint.
     */
    fun createHeaderPaint(): Paint {
        val headerPaint = Paint(ANTI_ALIAS_FLAG)
        headerPaint.color = resourceManager.getColor(R.color.color_control_primary)
        headerPaint.textAlign = Paint.Align.CENTER
        headerPaint.typeface = resourceManager.getFont2(R.font.graphik_lcg_semibold)
        headerPaint.textSize = resourceManager.getDimension(R.dimen.material_text_size_16)
        return headerPaint
    }

}
