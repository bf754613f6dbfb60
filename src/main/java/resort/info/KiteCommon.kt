/*
 * Groups kite spot traffic and kite-size text with its season months.
 */
package resort.info

import r2.NumberedMonth

data class KiteCommon(
    val traffic: String?,
    val kiteSizes: String?,
    val season: List<NumberedMonth>
)
