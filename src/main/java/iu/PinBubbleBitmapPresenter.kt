/*
 * Renders a map pin for one weather point into a bitmap and wraps it in a MapMarker at the point's
 * position. present passes the forecast's state to StateHandler, which returns the bare pin
 * bitmap, no marker, or a bubble built from the loaded forecast. presentBubble picks the forecast
 * item in effect at the selected timestamp and turns the selected parameter into a BubbleContent
 * holding an icon, a rotation and one or two texts. It then measures those parts with the paints
 * held by bubbleViews, lays them out left to right on a rounded background and draws the pin
 * bitmap centred below.
 */
package iu

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.astro.AstroUtils
import app.state.StateHandler
import app.windy.core.weather.model.WeatherModel
import com.lansavel.marine.weather.R
import b9.Forecast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import map2.MapMarker
import mapoverlay.OverlayParameter as PinForecastParameter
import melratia.MelraTiaPresenter as PinBubbleViews
import melratia.MelraTiaSourceData
import app.windy.forecast.SkyState as WeatherCondition
import kotlin.math.round

/**
 * Can be called directly as a suspend function; each call renders the marker for the source data
 * given at construction.
 */
internal class PinBubbleBitmapPresenter(
    private val bubbleViews: PinBubbleViews,
    private val sourceData: MelraTiaSourceData,
) : suspend (CoroutineScope) -> MapMarker? {

    override suspend fun invoke(scope: CoroutineScope) = present(sourceData)

    /**
     * Two of the handleState lambdas give the plain pin bitmap and one gives null. A null result
     * means no marker; any bitmap is wrapped with the pin position.
     */
    suspend fun present(pinData: MelraTiaSourceData): MapMarker? = coroutineScope {
        StateHandler.handleState(
            pinData.forecast.value,
            { bubbleViews.pinBitmap() },
            { bubbleViews.pinBitmap() },
            { null },
            { forecast: Forecast -> presentBubble(pinData, forecast) }
        )?.let { MapMarker(pinData.position, it) }
    }

    /**
     * The pin bitmap is fetched from bubbleViews several times here, and the layout only lines up
     * if it keeps the same size between those calls.
     */
    private suspend fun presentBubble(pinData: MelraTiaSourceData, forecast: Forecast): Bitmap {
        val parameter = pinData.parameter
        val model = pinData.weatherModel
        val time = pinData.timestamp
        val res = bubbleViews.resourceProvider
        val units = bubbleViews.units

        val cornerRadius = res.getDimension(R.dimen.material_corner_radius_normal)
        // Used only as the vertical gap between the bubble's bottom edge and the top of the pin
        // (see pinOffset).
        val pinWidth = res.getDimension(R.dimen.material_strange_dimen_by_timur_half).toInt()

        // Latest forecast item that has already started at the selected time
        val item = forecast.items.values.asSequence()
            .filter { it.startTimestamp <= time }
            .maxByOrNull { it.startTimestamp }

        // With items starting at 0h, 3h and 6h and a time of 4h, the 3h item wins. A time before
        // every start leaves item null, so the bubble shows the no-data text with no icon.
        val bubbleContent = if (item == null) {
            BubbleContent(
                icon = null,
                rotation = 0f,
                primaryText = res.getString(R.string.map_weather_bubble_no_data),
                secondaryText = null
            )
        } else {
            val icon: Drawable?
            val rotation: Float
            val primaryText: String
            val secondaryText: String?
            when (parameter) {
                PinForecastParameter.Wind, PinForecastParameter.Gust -> {
                    val wind = item.wind[model]
                    // Without wind for the selected model the bubble falls back to the no-data
                    // text, even if gust exists.
                    if (wind != null) {
                        icon = res.getDrawable(R.drawable.ic_wind_arrow)
                        primaryText = units.getSpeedUnit().format(wind.speed.toDouble(), true)
                        // Gust is optional: when it is missing the bubble shows only the wind
                        // speed.
                        val gustValue = item.gust[model]?.toFloat()
                        secondaryText = if (gustValue != null) units.getSpeedUnit().format(gustValue.toDouble(), true) else null
                        // The direction value is used directly as degrees for turning the arrow
                        // around its centre (see canvas.rotate below).
                        rotation = wind.direction.toFloat()
                    } else {
                        icon = null
                        primaryText = res.getString(R.string.map_weather_bubble_no_data)
                        secondaryText = null
                        rotation = 0f
                    }
                }

                PinForecastParameter.Prate, PinForecastParameter.PrateHour -> {
                    // Falls back to GFS only when the selected model has no entry at all
                    val conditions = item.weatherCondition
                    val cond = if (conditions.containsKey(model)) conditions[model] else conditions[WeatherModel.GFS]
                    val prate = item.prate[model]
                    // Needs a condition (from the model or GFS) and a precipitation value for the
                    // selected model itself; precipitation has no GFS fallback.
                    if (cond != null && prate != null) {
                        val resource = bubbleViews.resourceWrapper
                        rotation = 0f
                        icon = resource.resources.getDrawable(
                            when (cond) {
                                WeatherCondition.ClearSky,
                                WeatherCondition.ClearSkyNight ->
                                    R.drawable.ic_weather_cond_sun

                                WeatherCondition.PartlyCloudy,
                                WeatherCondition.PartlyCloudyNight ->
                                    R.drawable.ic_weather_cond_sun_cloud2

                                WeatherCondition.Cloudy ->
                                    R.drawable.ic_weather_cond_sun_cloud3

                                WeatherCondition.RainLight ->
                                    R.drawable.ic_weather_cond_rain1

                                WeatherCondition.RainModerate ->
                                    R.drawable.ic_weather_cond_rain2

                                WeatherCondition.RainStrong ->
                                    R.drawable.ic_weather_cond_rain3

                                WeatherCondition.ShowLight ->
                                    R.drawable.ic_weather_cond_snow1

                                WeatherCondition.SnowModerate ->
                                    R.drawable.ic_weather_cond_snow2

                                WeatherCondition.SnowStrong ->
                                    R.drawable.ic_weather_cond_snow3

                                WeatherCondition.RainSnowLight ->
                                    R.drawable.ic_weather_cond_rain_snow1

                                WeatherCondition.RainSnowStrong ->
                                    R.drawable.ic_weather_cond_rain_snow2
                            }
                        )
                        primaryText = bubbleViews.temperatureFormatter.format(prate, true)
                        secondaryText = null
                    } else {
                        icon = null
                        primaryText = res.getString(R.string.map_weather_bubble_no_data)
                        secondaryText = null
                        rotation = 0f
                    }
                }

                PinForecastParameter.Waves -> {
                    val swell = item.swell
                    // Swell is not keyed by model, so the selected model has no effect on this
                    // branch.
                    if (swell != null) {
                        icon = res.getDrawable(R.drawable.ic_swell_arrow)
                        primaryText = units.getHeightUnit().format(swell.size.toDouble(), true)
                        // The period is rounded to the nearest whole number before the short
                        // seconds unit is appended.
                        secondaryText = "${round(swell.period)} ${bubbleViews.resourceHolder.getString(R.string.units_short_sec)}"
                        // The swell arrow is turned half a circle from the stored direction, e.g.
                        // 270 becomes 90 degrees.
                        rotation = (swell.direction - 180).toFloat()
                    } else {
                        icon = null
                        primaryText = res.getString(R.string.map_weather_bubble_no_data)
                        secondaryText = null
                        rotation = 0f
                    }
                }

                else -> error("Unknown parameter : $parameter")
            }

            BubbleContent(icon, rotation, primaryText, secondaryText)
        }

        // mOffset pads the top and bottom, lOffset separates items horizontally, and the icon is a
        // square whose side is the icon-size dimension.
        val mOffset = res.getDimension(R.dimen.material_offset_m).toInt()
        val lOffset = res.getDimension(R.dimen.material_offset_l).toInt()
        val marketPadding = res.getDimension(R.dimen.material_icon_size).toInt()

        // The icon rect exists exactly when there is an icon, which makes the later iconRect!!
        // hold.
        val iconRect = bubbleContent.icon?.let { Rect(lOffset, mOffset, lOffset + marketPadding, mOffset + marketPadding) }
        val primaryRect = Rect().apply {
            val primaryPaint = bubbleViews.primaryPaint
            val text = bubbleContent.primaryText
            primaryPaint.getTextBounds(text, 0, text.length, this)
        }
        val secondaryRect = bubbleContent.secondaryText?.let {
            Rect().apply {
                val secondaryPaint = bubbleViews.secondaryPaint
                val text = it
                secondaryPaint.getTextBounds(text, 0, text.length, this)
            }
        }

        // Bubble height is the tallest part plus mOffset above and below, e.g. mOffset 8 with an
        // icon of 24, primary text of 20 and secondary text of 14 gives 40.
        val h = mOffset * 2 + maxOf(
            primaryRect.height(),
            iconRect?.height() ?: 0,
            secondaryRect?.height() ?: 0
        )

        // Icon, primary text and secondary text are laid out left to right, each followed by lOffset
        var offset = lOffset
        var width = 0

        // Each part is centred vertically in h; continuing the example with lOffset 16, the icon
        // sits at x 16, y 8, and offset becomes 16 + 24 + 16 = 56.
        iconRect?.offsetTo(lOffset, (h - iconRect.height()) / 2)
        iconRect?.let { offset += it.width() + lOffset }

        primaryRect.offsetTo(offset, (h - primaryRect.height()) / 2)

        // With a primary width of 50 this gives 56 + 50 + 16 = 122, which is where the secondary
        // text starts.
        width += offset + primaryRect.width() + lOffset

        secondaryRect?.let {
            it.offsetTo(width, (h - it.height()) / 2)
            // A secondary width of 30 brings the bubble width to 122 + 30 + 16 = 168.
            width += it.width() + lOffset
        }

        val pinOffset = h + pinWidth
        // The bitmap stacks the bubble, the pinWidth gap and the pin image from top to bottom.
        val bitmapHeight = pinOffset + bubbleViews.pinBitmap().height

        // The bitmap is at least as wide as the pin, and pinLeft centres the pin horizontally
        // within it.
        val bitmapWidth = width.coerceAtLeast(bubbleViews.pinBitmap().width)

        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val widthWithPadding = width
        val pinLeft = (bitmapWidth - bubbleViews.pinBitmap().width) / 2f

        // The background covers only the bubble's measured width starting at x 0, not the whole
        // bitmap width.
        canvas.drawRoundRect(0f, 0f, widthWithPadding.toFloat(), h.toFloat(), cornerRadius, cornerRadius, bubbleViews.backgroundPaint)

        val icon = bubbleContent.icon
        if (icon != null) {
            icon.setBounds(iconRect!!)
            // The rotation is applied inside a save/restore pair, so only the icon is turned and
            // the texts and pin are drawn unrotated.
            val checkpoint = canvas.save()
            canvas.rotate(bubbleContent.rotation, iconRect.exactCenterX(), iconRect.exactCenterY())
            icon.draw(canvas)
            canvas.restoreToCount(checkpoint)
        }

        with(bubbleViews) {
            // Text is placed by its measured left edge and the bubble's vertical centre, using the
            // paints from bubbleViews.
            AstroUtils.drawCenteredText(
                primaryRect.left.toFloat(),
                h / 2f,
                canvas,
                primaryPaint,
                bubbleContent.primaryText
            )
        }

        secondaryRect?.let {
            with(bubbleViews) {
                AstroUtils.drawCenteredText(
                    it.left.toFloat(),
                    h / 2f,
                    canvas,
                    secondaryPaint,
                    bubbleContent.secondaryText!!
                )
            }
        }

        // The pin is drawn flush with the bitmap's bottom edge, below the gap.
        canvas.drawBitmap(
            bubbleViews.pinBitmap(),
            pinLeft,
            (bitmapHeight - bubbleViews.pinBitmap().height).toFloat(),
            null
        )

        return bitmap
    }
}
