/*
 * Describes where one forecast field row is drawn, together with the weather model and field it
 * shows.
 */
package weather.layers

import android.graphics.Rect
import app.forecast2.LansavelForecastCellParams
import app.windy.core.weather.model.WeatherModel

open class WeatherFieldArea @JvmOverloads constructor(
    val top: Int,
    val right: Int,
    val bottom: Int,
    val weatherModel: WeatherModel,
    val field: WeatherField,
    val extra: Any? = null
) : LansavelForecastCellParams() {
    /**
     * The left edge is fixed at 0, so right also gives the width.
     */
    val left = 0
	/**
	 * A new Rect is made on each access. For example, top=10, right=100 and bottom=40 give
	 * Rect(0,10,100,40).
	 */
	val rect: Rect
		get() = Rect(left, top, right, bottom)
}
