/*
 * Draws the swell height row. Each column gets one text command centred in the area's rect,
 * showing the swell size in the user's height unit without a symbol. createFieldArea returns null
 * when no item has swell, and otherwise reserves a row of the default height below top. Columns
 * without swell still get a text command, but its text is null.
 */
package tortemex

import app.astro.AstroUtils
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import app.calbevex.CalbevexPaints
import app.windy.core.weather.model.WeatherModel
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import forecast.ForecastItem
import b9.Forecast
import units.UnitsManager
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory

class SwellHeightRowRenderer(val resourceManager: ResourceProvider, val unitsManager: UnitsManager, calbevexPaints: CalbevexPaints): WeatherLayerFactory {
    private val paint = calbevexPaints.createHeaderPaint()
    override suspend fun renderFrame(area: WeatherFieldArea, modelItem: ForecastItem, statItem: ForecastItem, frameItem: ForecastItem, column: Int): ForecastColumn {
        val swell = statItem.swell
        // The size is widened to Double for the formatter, and the text stays null when this
        // column has no swell.
        val text = swell?.let { unitsManager.getHeightUnit().format(it.size.toDouble(), withSymbol = false) }
        val cellRect = area.rect
        val x = cellRect.exactCenterX()
        // The exact centres are floats, so a rect running from 10 to 31 centres at 20.5.
        val y = cellRect.exactCenterY()
        return ForecastColumn(AstroUtils.singletonList2(DrawCommand.TextCommand(text, x, y, paint)), area.left, area.top, area.right, area.bottom)
    }

    override suspend fun createFieldArea(forecast: Forecast, weatherModel: WeatherModel, top: Int, left: Int): WeatherFieldArea? {
        if (forecast.items.map { it.value.swell }.filterNotNull().isEmpty()) return null
        val bottom = top + resourceManager.getDimension(R.dimen.calbevex_default_row_height).toInt()
        return WeatherFieldArea(top, left, bottom, weatherModel, WeatherField.SwellHeight)
    }

}
