/*
 * Label text with chart-space bounds, used for overlap and column checks.
 */
package app.norvazo

import android.graphics.RectF

data class TideLabel(
    val text: String,
    val bounds: RectF
)
