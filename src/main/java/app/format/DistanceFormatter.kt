/*
 * Turns a float distance into text with at most one decimal digit, adding a short unit string from
 * resources when isInsert is true.
 */
package app.format

import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import java.text.DecimalFormat

class DistanceFormatter(
    private val resourceManager: ResourceProvider,
) {

    private val decimalFormat = DecimalFormat("#.#")


    fun format(distanceValue: Float, isInsert: Boolean): String {
        // Any value below 0.1, including every negative one, becomes 0, so -2.5 formats as "0".
        val actualDistanceValue = if (distanceValue < 0.1) 0f else distanceValue
        val distanceStr = decimalFormat.format(actualDistanceValue)
        return if (isInsert) {
            "$distanceStr ${resourceManager.getString(R.string.units_short_mm)}"
        } else {
            distanceStr
        }
    }
}
