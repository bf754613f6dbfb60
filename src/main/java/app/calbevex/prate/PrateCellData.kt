/*
 * Holds the divider and chart paths, their paints and the label's vertical band for one
 * precipitation-rate row.
 */
package app.calbevex.prate

import android.graphics.Paint
import android.graphics.Path

data class PrateCellData(
    val dividerPath: Path,
    val dividerPaint: Paint,
    val chartPath: Path,
    val strokePaint: Paint,
    val fillPaint: Paint,
    val textTop: Int,
    val textBottom: Int
)
