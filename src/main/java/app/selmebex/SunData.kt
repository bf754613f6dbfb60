package app.selmebex

/**
 * Holds only a time range, the sun counterpart of MoonData.
 */
data class SunData(
    val range: TimeRange
)
