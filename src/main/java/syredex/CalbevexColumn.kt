package syredex

import android.graphics.Bitmap
import time.TimeRange

/**
 * Pairs a rendered bitmap with the time span it covers.
 */
internal data class CalbevexColumn(
    val timeRange: TimeRange,
    val bitmap: Bitmap
)
