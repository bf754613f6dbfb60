/*
 * Renders a weather-station map marker as a bitmap: a rounded box filled with the wind-speed
 * color, a wind arrow turned to the wind direction, and the formatted speed label. renderIcon
 * measures the label and builds a StationLayout of rectangles sized to it. It then allocates a
 * bitmap of that size, and drawContent paints the fill, then the arrow, then the text onto it. The
 * paints and the arrow drawable are reused by every call, and two mutexes guard the ones whose
 * state each call changes.
 */
package app.weather.marker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.graphics.ColorUtils
import app.map.render.ForecastColorProvider as DefaultForecastColorProvider
import com.lansavel.marine.weather.R
import app.astro.AstroUtils.drawCenteredText
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import layer.LayerType
import app.map.render.ForecastColorProvider
import mb.StationIconRenderer
import app.windy.resources.ResourceProvider
import weather.station.WeatherStationForecast
import units.UnitsManager

class StationMarkerRenderer(
    private val resourceManager: ResourceProvider,
    forecastColorProvider: DefaultForecastColorProvider,
    private val unitsManager: UnitsManager
) : StationIconRenderer {

    private val colorProvider: ForecastColorProvider = forecastColorProvider
    /**
     * Held while the shared arrow drawable's bounds are set and it is drawn, so concurrent renders
     * cannot move each other's arrow.
     */
    private val iconMutex: Mutex = Mutex()
    /**
     * Held while the shared fillPaint takes a per-call color and draws, so one render's color
     * cannot leak into another's fill.
     */
    private val fillMutex: Mutex = Mutex()
    private val stationRadius: Float = resourceManager.getDimension(R.dimen.weather_station_radius)
    private val stationHeight = resourceManager.context.resources.getDimensionPixelSize(R.dimen.weather_station_height)
    private val stationIconSize = resourceManager.context.resources.getDimensionPixelSize(R.dimen.weather_station_icon_size)
    private val offsetXs = resourceManager.context.resources.getDimensionPixelSize(R.dimen.material_offset_xs)
    private val offsetM = resourceManager.context.resources.getDimensionPixelSize(R.dimen.material_offset_m)
    /**
     * newDrawable gives a separate instance, so the tint and the bounds set later do not change
     * other users of the same resource.
     */
    private val arrowDrawable by lazy {
        val arrowResource = resourceManager.getDrawable(R.drawable.ic_wind_arrow).constantState!!.newDrawable()
        arrowResource.setTint(resourceManager.getColor(R.color.color_control_primary))
        arrowResource
    }

    private val tintPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            style = Paint.Style.FILL
            color = ColorUtils.setAlphaComponent(resourceManager.getColor(R.color.color_control_primary), 77) // 30%
        }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            style = Paint.Style.FILL
            color = resourceManager.getColor(R.color.color_white)
        }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resourceManager.getDimension(R.dimen.material_text_size_12)
        typeface = resourceManager.getFont2(R.font.graphik_lcg_medium)
        textAlign = Paint.Align.LEFT
        color = resourceManager.getColor(R.color.color_control_primary)
    }

    override suspend fun renderIcon(forecast: WeatherStationForecast): Bitmap {
        val windValue = forecast.avgWindSpeed
        val angle = forecast.windDirection
        val fillColor = colorProvider.getColorForValue(LayerType.Wind, windValue, true)
        val windValueText = unitsManager.getSpeedUnit().format(windValue.toDouble(), false)
        val textRect = Rect().apply { textPaint.getTextBounds(windValueText, 0, windValueText.length, this) }
        // Width is icon + offsetXs + text + offsetM. For example, 24 + 4 + 30 + 16 gives 74. The
        // icon is centred vertically: with height 32 and icon 24, it runs from 4 to 28. The label
        // starts right after the icon.
        val station = StationLayout(
            bounds = Rect(0, 0, stationIconSize + offsetXs + textRect.width() + offsetM, stationHeight),
            fill = Rect(0, 0, stationIconSize + offsetXs + textRect.width() + offsetM, stationHeight),
            icon = Rect(offsetXs, (stationHeight - stationIconSize) / 2, offsetXs + stationIconSize, (stationHeight - stationIconSize) / 2 + stationIconSize),
            label = Rect(offsetXs + stationIconSize, 0, offsetXs + stationIconSize + textRect.width(), stationHeight)
        )
        // The bitmap is exactly the layout bounds, so every rectangle above is in bitmap pixel
        // coordinates.
        val bitmap = Bitmap.createBitmap(station.bounds.width(), station.bounds.height(), Bitmap.Config.ARGB_8888)

        drawContent(Canvas(bitmap), station, windValueText, angle, fillColor)

        return bitmap
    }

    private suspend fun drawContent(canvas: Canvas, station: StationLayout, windValueText: String, angle: Float, fillColor: Int) {
        drawFill(canvas, station.fill, fillColor)

        drawIcon(canvas, station.icon, angle)

        drawCenteredText(station.label.left.toFloat(), station.label.exactCenterY(), canvas, textPaint, windValueText)
    }

    /**
     * Corners use stationRadius on both axes; the fill covers the whole bitmap.
     */
    private suspend fun drawFill(canvas: Canvas, fillRect: Rect, fillColor: Int) = fillMutex.withLock {
        fillPaint.color = fillColor
        canvas.drawRoundRect(fillRect.left.toFloat(), fillRect.top.toFloat(), fillRect.right.toFloat(), fillRect.bottom.toFloat(), stationRadius, stationRadius, fillPaint)
    }

    private suspend fun drawIcon(canvas: Canvas, iconRect: Rect, angle: Float) {
        val checkpoint = canvas.save()
        // Rotation is about the icon centre and offset by 180 degrees. A direction of 180 leaves
        // the arrow as drawn, and 270 turns it 90 degrees clockwise.
        canvas.rotate(angle - 180, iconRect.exactCenterX(), iconRect.exactCenterY())
        iconMutex.withLock {
            arrowDrawable.bounds = iconRect
            arrowDrawable.draw(canvas)
        }
        // Restoring drops the rotation so the label drawn next is not rotated.
        canvas.restoreToCount(checkpoint)
    }
}
