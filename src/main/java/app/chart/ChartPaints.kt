package app.chart

import android.graphics.Paint
import app.calbevex.CalbevexPaints
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R

class ChartPaints(
    resourceManager: ResourceProvider,
    calbevexPaints: CalbevexPaints
) {

    val axisPaint = calbevexPaints.dividerPaint

    /**
     * Built from the resources of calbevexPaints, not from the resourceManager argument. Right
     * alignment makes each label end at its x.
     */
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        val resources = calbevexPaints.resourceManager
        color = resources.getColor(R.color.color_control_primary)
        textAlign = Paint.Align.RIGHT
        typeface = resources.getFont2(R.font.graphik_lcg_medium)
        textSize = resources.getDimension(R.dimen.material_text_size_12)
    }

    /**
     * Truncated toward zero, so 7.75 px becomes 7.
     */
    val offsetPx =
        resourceManager.getDimension(R.dimen.material_offset_s).toInt()

    val gridPaint = calbevexPaints.secondaryTextPaint

    val linePaint = calbevexPaints.fillPaint
}
