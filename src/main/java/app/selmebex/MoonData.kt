/*
 * Describes one moon period: its time range, numeric phase and optional phase name.
 */
package app.selmebex

import app.windy.core.time.TimeRange
import app.windy.network.data.forecast.selmebex.MoonPhase

data class MoonData(
    val range: TimeRange,
    val phase: Float,
    val phaseName: MoonPhase?
)
