/*
 * Draws the swell period row the same way as the height row. The differences are that the text is
 * the period truncated to whole units followed by a double-prime mark, and no unit conversion is
 * applied. Columns without swell still get a text command with null text, centred in the area's
 * rect.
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

class SwellPeriodRowRenderer(val resourceManager: ResourceProvider, unitsManager: UnitsManager, calbevexPaints: CalbevexPaints): WeatherLayerFactory {
    private val paint = calbevexPaints.createHeaderPaint()
    override suspend fun renderFrame(area: WeatherFieldArea, modelItem: ForecastItem, statItem: ForecastItem, frameItem: ForecastItem, column: Int): ForecastColumn {
        val swell = statItem.swell
        // toInt truncates, so a period of 9.8 shows as 9″. A missing swell leaves the text null.
        val text = swell?.let { "${it.period.toInt()}″" }

        val cellRect = area.rect
        val x = cellRect.exactCenterX()
        val y = cellRect.exactCenterY()
        return ForecastColumn(AstroUtils.singletonList2(DrawCommand.TextCommand(text, x, y, paint)), area.left, area.top, area.right, area.bottom)
    }

    override suspend fun createFieldArea(forecast: Forecast, weatherModel: WeatherModel, top: Int, left: Int): WeatherFieldArea? {
        // Same rule as the height row: null when no item has swell, otherwise a row of the default
        // height starting at top.
        if (forecast.items.map { it.value.swell }.filterNotNull().isEmpty()) return null
        val bottom = top + resourceManager.getDimension(com.lansavel.marine.weather.R.dimen.calbevex_default_row_height).toInt()
        return WeatherFieldArea(top, left, bottom, weatherModel, WeatherField.SwellPeriod)
    }

}
