package lorritro

import android.graphics.PointF

internal data class PrinotroPoint(val pos: PointF, val typeText: String?, val valueText: String)
