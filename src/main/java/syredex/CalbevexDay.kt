package syredex

import app.windy.core.time.TimeRange

/**
 * hours must be non-empty, since construction calls first() and last().
 */
data class CalbevexDay(
    val dayName: String,
    val hours: List<CalbevexColumn>,
    /** Width of the day. */
    val width: Int,
) {
    // Spans from the start of the first column to the end of the last one
    private val timeRange = TimeRange(hours.first().timeRange.start, hours.last().timeRange.end)
}
