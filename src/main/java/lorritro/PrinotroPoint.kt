/*
 * Pairs a screen position with nullable type text and value text.
 */
package lorritro

import android.graphics.PointF

data class PrinotroPoint(val pos: PointF, val typeText: String?, val valueText: String)
