/*
 * Pairs one time range with its bitmap; neither field can be null.
 */
package syredex

import android.graphics.Bitmap
import app.windy.core.time.TimeRange

data class CalbevexColumn(
    val timeRange: TimeRange,
    val bitmap: Bitmap
)
