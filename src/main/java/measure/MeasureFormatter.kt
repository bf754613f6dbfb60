package measure

import app.format.DistanceFormatter
import app.windy.resources.ResourceProvider

/**
 * Formats the pin bubble's precipitation amount as the forecast table's precipitation cells do
 * (app.format.DistanceFormatter: millimetres, one decimal, the short unit when asked).
 */
class MeasureFormatter(resourceManager: ResourceProvider) {

    private val formatter = DistanceFormatter(resourceManager)

    fun format(value: Float, withUnit: Boolean): String = formatter.format(value, withUnit)
}
