/*
 * Temperature unit that converts Kelvin to Celsius or Fahrenheit and formats the result. Any other
 * symbol makes getSymbol, convert and formatValue throw.
 */
package app.units

import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R

internal class TemperatureUnit(symbol: String, resourceManager: ResourceProvider) : FormattedUnit(symbol, resourceManager) {

    override fun getSymbol(): String {
        return when (symbol) {
            "C" -> resourceManager.getString(R.string.units_short_celsius_android)
            "F" -> resourceManager.getString(R.string.units_short_fahrenheit_android)
            else -> error("Unknown temperature unit $symbol")
        }
    }

    override fun formatValue(value: Double): String {
        val converted = convert(value)
        // For example, 300 K is about 26.85 in Celsius and takes unit_int_format, while 280 K,
        // about 6.85, takes unit_default_round.
        val format = if (converted > 10.0) R.string.unit_int_format else R.string.unit_default_round
        return resourceManager.getFormattedString(format, converted)
    }

    /**
     * For example, 273.15 K gives 32.0 in Fahrenheit: 273.15 × 9 / 5 = 491.67, minus 459.67.
     */
    fun convert(value: Double): Double {
        return when (symbol) {
            "C" -> value - 273.15f
            "F" -> (value * 9.0 / 5.0) - 459.67
            else -> error("Unknown temperature unit $symbol")
        }
    }
}
