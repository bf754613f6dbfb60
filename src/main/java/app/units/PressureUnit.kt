/*
 * Pressure unit whose factors take pascals to hPa, inHg or mmHg before formatting. Any other
 * symbol makes getSymbol, convert and therefore formatValue throw.
 */
package app.units

import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import java.text.DecimalFormat

internal class PressureUnit(symbol: String, resourceManager: ResourceProvider) : FormattedUnit(symbol, resourceManager) {

    /**
     * Gives at most two decimals, for example 29.9213 becomes 29.92.
     */
    val inHgFormatter = DecimalFormat("##.##")

    override fun getSymbol(): String {
        return when (symbol) {
            "hPa" ->  resourceManager.getString(R.string.units_short_hPa)
            "inHg" ->  resourceManager.getString(R.string.units_short_inHg)
            "mmHg" -> resourceManager.getString(R.string.units_short_mmHg)
            else -> error("Unknown pressure unit $symbol")
        }
    }

    override fun formatValue(value: Double): String {
        val convertedValue = convert(value)
        return when {
            symbol == "inHg" -> inHgFormatter.format(convertedValue)
            // Values of 10 or less use unit_int_format. Larger values are truncated, not rounded,
            // for example 1013.9 hPa shows as 1013.
            convertedValue <= 10.0 -> resourceManager.getFormattedString(R.string.unit_int_format, convertedValue)
            else -> convertedValue.toInt().toString()
        }
    }

    /**
     * For example, 101325 gives 1013.25 hPa, about 29.92 inHg, or about 760.0 mmHg.
     */
    fun convert(value: Double): Double {
        return when(symbol) {
            "hPa" -> value / 100f
            "inHg" -> value * 0.0002953f
            "mmHg" -> value * 0.007500617f
            else -> error("Unknown pressure unit $symbol")
        }
    }
}
