/*
 * Subclasses convert and format a number through formatValue. format optionally combines that text
 * with getSymbol.
 */
package app.units

import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R

abstract class FormattedUnit(symbol: String, resourceManager: ResourceProvider) : MeasureUnit(symbol ,resourceManager) {

    abstract fun formatValue(value: Double): String

    fun format(value: Double, withSymbol: Boolean): String {
        var result = formatValue(value)
        if (withSymbol) {
            // The number text is the first argument to unit_default_format and the symbol the
            // second.
            result = resourceManager.getFormattedString(R.string.unit_default_format, result, getSymbol())
        }
        return result
    }
}
