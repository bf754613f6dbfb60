/*
 * Speed unit that converts a base speed, which is also returned as is for "mps", into knots, mph,
 * km/h, ft/s or Beaufort, and formats it by unit and size.
 */
package app.units

import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import util.BeaufortTable
import kotlin.math.abs

internal class SpeedUnit(symbol: String, resourceManager: ResourceProvider) : FormattedUnit(symbol, resourceManager) {

    override fun getSymbol(): String {
        // "fts" has no label of its own, so it falls through to the mps label like any unknown
        // symbol.
        return when (symbol) {
            "kt" ->  resourceManager.getString(R.string.units_short_kts)
            "bft" ->  resourceManager.getString(R.string.units_short_bft)
            "kmh" ->  resourceManager.getString(R.string.units_short_kph)
            "mph" -> resourceManager.getString(R.string.units_short_mph)
            else ->  resourceManager.getString(R.string.units_short_mps)
        }
    }

    override fun formatValue(value: Double): String {
        val converted = convert(value)
        // Knots and Beaufort always use unit_int_format. Other units use it only above 10: 12.4
        // uses it, while 8.5 uses unit_default_round.
        val format = if (symbol == "kt" || symbol == "bft" || converted > 10.0) R.string.unit_int_format else R.string.unit_default_round
        return resourceManager.getFormattedString(format, converted)
    }

    /**
     * For example, 10.0 becomes 19.44 kt, 22.37 mph, 36.0 km/h or 32.81 for "fts".
     */
    fun convert(value: Double): Double {
        return when(symbol) {
            "kt" -> value * 1.944
            "mph" -> value * 2.237
            "kmh" -> value * 3.6
            "fts" -> value * 3.281
            "bft" ->
            {
                // The row search compares the absolute speed with column 1 of each row. The result
                // uses the signed value minus column 1 of the previous row, times column 2, plus
                // column 0 of the found row.
                val inputValue = abs(value)
                var i = 0
                // Find the first table row whose threshold is above the speed
                while (i < 13 && inputValue >= BeaufortTable.table[i][1]) i++
                val speed = (value - BeaufortTable.table[i - 1][1]) * BeaufortTable.table[i][2] +
                        BeaufortTable.table[i][0]
                speed
            }
            else -> value //"mps"
        }
    }
}
