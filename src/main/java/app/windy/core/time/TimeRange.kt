package app.windy.core.time

/**
 * A span of time from start to end, in the same unit as the values it is built from.
 */
data class TimeRange(
    val start: Long,
    val end: Long
)
