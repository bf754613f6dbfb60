/*
 * Draws the separators for one chart column. A highlighted column gets a single full-height
 * vertical line in the new-day paint. Any other column gets a vertical grid line starting below
 * the first row, plus a short divider segment that ends at the time row. Both kinds then get a
 * horizontal grid line across the full width at the time row. The divider and new-day paints are
 * built once in init; the grid paint is taken from the shared paints.
 */
package lansafen

import android.graphics.Canvas
import android.graphics.Paint
import app.calbevex.CalbevexPaints
import com.lansavel.marine.weather.R
import calbevex.render.ColumnOverlay
import calbevex.render.ColumnParams
import app.windy.resources.ResourceProvider

class CalbevexDividerDecoration(resourceManager: ResourceProvider, paints: CalbevexPaints) : ColumnOverlay {

    val gridPaint: Paint = paints.dividerPaint
    val dividerPaint: Paint
    val newDayPaint: Paint
    val defaultRowHeight: Float = resourceManager.getDimension(R.dimen.calbevex_default_row_height)
    val timeRowHeight: Float = resourceManager.getDimension(R.dimen.calbevex_time_row_height)
    val materialOffset: Float = resourceManager.getDimension(R.dimen.material_offset_m)

    override fun draw(canvas: Canvas, params: ColumnParams) {
        val gridPaint = gridPaint
        if (params.highlighted) {
            val newDayPaint = newDayPaint
            // Putting the line at half the stroke width keeps the whole stroke inside the canvas
            // at its left edge.
            val centerX = newDayPaint.strokeWidth / 2
            canvas.drawLine(centerX, 0f, centerX, canvas.height.toFloat(), newDayPaint)
        } else {
            val centerX = gridPaint.strokeWidth / 2
            canvas.drawLine(centerX, defaultRowHeight, centerX, canvas.height.toFloat(), gridPaint)

            val dividerPaint = dividerPaint
            val dividerCenterX = dividerPaint.strokeWidth / 2
            // The segment is defaultRowHeight - materialOffset long and ends at the time row. For
            // example, with time row 40, default row 30 and offset 8, it runs from y=18 to y=40.
            canvas.drawLine(dividerCenterX, timeRowHeight - (defaultRowHeight - materialOffset), dividerCenterX, timeRowHeight, dividerPaint)
        }

        // This runs in both branches, after the vertical lines, so it is drawn over them.
        canvas.drawLine(0f, timeRowHeight, canvas.width.toFloat(), timeRowHeight, gridPaint)
    }

    init {
        // These paints read colours and sizes from paints.resourceManager, not from the
        // constructor's resourceManager.
        val resources = paints.resourceManager

        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dividerPaint.style = Paint.Style.STROKE
        dividerPaint.color = resources.getColor(R.color.calbevex_time_divider_color)
        dividerPaint.strokeWidth = resources.getDimension(R.dimen.calbevex_divider_stroke_width)
        dividerPaint.strokeCap = Paint.Cap.ROUND

        newDayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        newDayPaint.style = Paint.Style.STROKE
        newDayPaint.color = resources.getColor(R.color.color_control_secondary)
        newDayPaint.strokeWidth = resources.getDimension(R.dimen.calbevex_new_day_divider_stroke_width)
        newDayPaint.strokeCap = Paint.Cap.ROUND
    }
}
