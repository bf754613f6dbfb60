/*
 * Distance unit that shows values as feet when the symbol is "ft" and leaves them unchanged
 * otherwise, labelled as meters.
 */
package app.units

import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R

internal class DistanceUnit(symbol: String, resourceManager: ResourceProvider) : FormattedUnit(symbol, resourceManager) {

    override fun getSymbol(): String {
        // Any symbol other than "ft", including unknown ones, gets the meter label.
        return if (symbol == "ft") {
            resourceManager.getString(R.string.units_short_ft)
        } else resourceManager.getString(R.string.units_short_meter)
    }

    override fun formatValue(value: Double): String {
        val converted = convert(value)
        // Only "m" uses unit_default_round. "ft" and any other symbol use unit_int_format.
        val format = if (symbol == "m")   R.string.unit_default_round else R.string.unit_int_format
        return resourceManager.getFormattedString(format, converted)
    }

    /**
     * For example, 10.0 becomes 32.8 for "ft".
     */
    fun convert(value: Double): Double {
        return when(symbol) {
            "ft" -> value * 3.28
            else -> value
        }
    }
}
