/*
 * Groups lists of moon and sun periods into one astronomical result.
 */
package app.selmebex

data class AstroData(
    val moonData: List<MoonData>,
    val sunData: List<SunData>
)
