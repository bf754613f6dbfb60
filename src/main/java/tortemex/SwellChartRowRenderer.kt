/*
 * Draws the swell chart row. createFieldArea sizes the row and stores the largest swell size in
 * the area's extra. renderFrame then draws each column as a bar scaled to that maximum, with an
 * arrow rotated by the swell direction. createFieldArea returns null when no item has swell, and
 * columns without swell get no draw commands. The paint and the arrow drawable are shared by all
 * columns.
 */
package tortemex

import android.graphics.Paint
import android.graphics.Rect
import app.astro.AstroUtils
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import app.windy.core.weather.model.WeatherModel
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import forecast.ForecastItem
import b9.Forecast
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory

class SwellChartRowRenderer(val resourceManager: ResourceProvider): WeatherLayerFactory {
    private val paddingXs = resourceManager.getDimension(R.dimen.material_offset_xs).toInt()
    private val paddingS = resourceManager.getDimension(R.dimen.material_offset_s).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arrowDrawable = resourceManager.getDrawable(com.lansavel.marine.weather.R.drawable.ic_swell_arrow)

    init {
        paint.style = Paint.Style.FILL
        paint.color = resourceManager.getColor(R.color.swell_cell_chart_color)
    }

    override suspend fun renderFrame(area: WeatherFieldArea, modelItem: ForecastItem, statItem: ForecastItem, frameItem: ForecastItem, column: Int): ForecastColumn {
        val swell = statItem.swell
        val left = area.left
        val top = area.top
        val right = area.right
        val bottom = area.bottom


        val commands = if (swell != null) {

            // Bar height is scaled against the row's largest swell.
            val maxValue = area.extra as Float
            // extra must be the Float set by createFieldArea, or the cast throws. For example, a
            // swell of 1.5 against a maximum of 3.0, in a 100 px row with paddingS 8, gives 0.5 ×
            // 92 = 46 px.
            val height = (swell.size / maxValue * (bottom - top - paddingS)).toInt()
            // The bar's top sits height above the bottom edge, its own bottom sits paddingXs above
            // that edge, and its sides are inset by paddingS.
            val rect = Rect(left + paddingS, bottom - height, right - paddingS, bottom - paddingXs)

            val middle = left + (right - left) / 2
            // The arrow keeps its intrinsic size, is centred horizontally and rests paddingXs
            // above the bottom edge.
            val arrowRect = Rect(middle - arrowDrawable.intrinsicWidth / 2, bottom - arrowDrawable.intrinsicHeight - paddingXs, middle + arrowDrawable.intrinsicWidth / 2, bottom - paddingXs)
            AstroUtils.listOfAll(DrawCommand.RectCommand(rect, paint),
                    DrawCommand.DrawableCommand(arrowDrawable, arrowRect, swell.direction - 180)
            )
        } else {
            emptyList<DrawCommand>()
        }

        return ForecastColumn(commands, left, top, right, bottom)
    }

    override suspend fun createFieldArea(forecast: Forecast, weatherModel: WeatherModel, top: Int, left: Int): WeatherFieldArea? {
        // Null when no item carries swell. Otherwise the largest size, so sizes 0.8, 2.1 and 1.4
        // give 2.1.
        val maxSize = forecast.items.map { it.value.swell }.filterNotNull().takeIf { it.isNotEmpty() }?.maxOf { it.size } ?: return null
        val bottom = top + resourceManager.getDimension(com.lansavel.marine.weather.R.dimen.calbevex_swell_chart_row_height).toInt()
        return WeatherFieldArea(top, left, bottom, weatherModel, WeatherField.SwellChart, extra = maxSize)
    }
}
