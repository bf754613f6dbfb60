/*
 * Reads items[index], throwing when out of range, then returns null.
 */
package app.qualerio

import forecast.DayForecast

class ForecastItemLambda(
    val items: List<DayForecast>,
): Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
