/*
 * Holds a legend's items with two widths, a height and divider values.
 */
package legend7

import legend4.LegendItem

data class LansavelLegendLayout(
    val items: List<LegendItem>,
    val smallWidth: Int,
    val fullWidth: Int,
    val height: Int,
    val dividers: List<Int>,
)
