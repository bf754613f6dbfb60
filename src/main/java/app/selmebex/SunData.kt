/*
 * Wraps the time range of a single sun period.
 */
package app.selmebex

import app.windy.core.time.TimeRange

data class SunData(
    val range: TimeRange
)
