/*
 * Builds the draw commands for one time-row column of a forecast chart. Each column gets an hour
 * label near its bottom left. It also gets a shaded lower-half rectangle for the part of its time
 * range outside the matching day range. createFieldArea sizes the row from a dimension resource
 * and skips empty forecasts, and renderFrame reads the Forecast back from the area's extra field.
 * Paints and offsets are resolved once at construction and reused for every frame.
 */
package calbevex

import android.graphics.Paint
import android.graphics.Rect
import app.windy.core.weather.model.WeatherModel
import b9.Forecast
import com.lansavel.marine.weather.R
import app.datetime.HourFormatter
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import forecast.ForecastItem
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.days
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory
import app.calbevex.CalbevexPaints
import app.windy.resources.ResourceProvider
import timerange.distance

/**
 * Draws the time label for a calbevex column and shades the part of the column that lies outside
 * the matched day range.
 */
class CalbevexPainter(
    private val resourceManager: ResourceProvider,
    private val timeFormatter: HourFormatter,
    paints: CalbevexPaints,
) : WeatherLayerFactory {

    private val textPaint: Paint
    private val nightPaint: Paint
    private val smallOffset: Int
    private val mediumOffset: Int

    /**
     * Colours, font and text size come from paints.resourceManager, while the two offsets come
     * from the constructor's resourceManager.
     */
    init {
        val resources = paints.resourceManager
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.color_control_primary)
            textAlign = Paint.Align.LEFT
            typeface = resources.getFont2(R.font.graphik_lcg_semibold)
            textSize = resources.getDimension(R.dimen.material_text_size_15)
        }
        nightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = resources.getColor(R.color.calbevex_time_night_color)
        }
        smallOffset = resourceManager.getDimension(R.dimen.material_offset_s).toInt()
        mediumOffset = resourceManager.getDimension(R.dimen.material_offset_m).toInt()
    }

    override suspend fun renderFrame(
        area: WeatherFieldArea,
        previous: ForecastItem,
        current: ForecastItem,
        next: ForecastItem,
        scale: Int,
    ): ForecastColumn {
        // startTimestamp is multiplied by 1000 to turn seconds into the milliseconds that
        // formatMillis takes.
        val time = timeFormatter.formatMillis(current.startTimestamp * 1000)
        val bounds = Rect().apply {
            textPaint.getTextBounds(time, 0, time.length, this)
        }
        val x = area.left + smallOffset
        // Puts the baseline half a text height above the medium offset. For example, bottom 100,
        // mediumOffset 16 and text height 20 give y = 100 - 16 - 20 + 10 = 74.
        val y = area.bottom - mediumOffset - bounds.height().toFloat() + bounds.height() / 2f
        val arrayCommand = arrayListOf<DrawCommand>(DrawCommand.TextCommand(time, x.toFloat(), y, textPaint))
        // The cast throws if the area's extra is not a Forecast.
        val forecast = area.extra as Forecast
        val range = current.timeRange
        val oneDay = 1.days.inWholeSeconds
        // Picks the first day range whose start lies within one day, counted in seconds, of the
        // column start, in either direction.
        val forDay = forecast.dayRanges.firstOrNull {
            abs(range.start - it.start) <= oneDay
        }
        if (forDay != null) {
            val rangeTo = range.end
            val rangeFrom = range.start
            val dayTo = forDay.last
            val dayFrom = forDay.start
            // This is the overlap of the column range with the day range, clamped to 0 when the
            // two do not meet.
            val notNightDistance = (min(rangeTo, dayTo) - max(rangeFrom, dayFrom)).let {
                if (it < 0) 0L else it
            }
            if (notNightDistance != distance(range)) {
                // not full night/day
                val width = area.rect.width()
                // Width of the share of the column outside the day. For example, distance(range)
                // 3600, overlap 2700 and width 120 give 900 / 3600 * 120 = 30 px.
                val dayWidth = (distance(range) - notNightDistance).toFloat() / distance(range) * width
                val nightRect = Rect(area.rect).apply {
                    top += height() / 2
                    // A column running past the day's end is shaded from its right edge, otherwise
                    // from its left edge. The rectangle covers only the lower half.
                    if (rangeTo > dayTo) {
                        left = (right - dayWidth).toInt()
                    } else {
                        right = (left + dayWidth).toInt()
                    }
                }
                // Inserted at index 0 so the shade comes before the label in the command list.
                arrayCommand.add(0, DrawCommand.RectCommand(nightRect, nightPaint))
            }
        }
        return ForecastColumn(arrayCommand, area.left, area.top, area.right, area.bottom)
    }

    override suspend fun createFieldArea(
        forecast: Forecast,
        weatherModel: WeatherModel,
        index: Int,
        scale: Int,
    ): WeatherFieldArea? {
        // An empty forecast yields no area, so no column is built for it.
        if (forecast.items.isEmpty()) {
            return null
        }
        val rowHeight = resourceManager.getDimension(R.dimen.calbevex_time_row_height).toInt()
        return WeatherFieldArea(index, scale, rowHeight, weatherModel, WeatherField.Time, forecast)
    }

}
