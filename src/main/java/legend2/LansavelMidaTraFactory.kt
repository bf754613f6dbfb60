/*
 * Turns the rows of a forecast column layout into two legend bitmaps: a narrow one with a unit
 * symbol or direction icon per row, and a wider one with a text label and, where a row has one, a
 * model badge. map walks the rows once. For each field it builds a small item and a full item from
 * the provider's resources, units and builders, and keeps the largest small xPos and full width.
 * Those maxima, the last row bottom and every row bottom become a LegendLayout that sizes both
 * bitmaps. Each bitmap is filled white, its items are drawn in their row spans, and a horizontal
 * line is drawn at every row bottom.
 */
package legend2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import androidx.compose.ui.graphics.asImageBitmap
import com.lansavel.marine.weather.R
import app.astro.AstroUtils
import weather.layers.WeatherField as ForecastField
import weather.layers.WeatherFieldArea
import app.forecast2.LansavelForecastCellParams
import app.forecast2.ForecastColumnLayout
import app.forecast.column.ForecastMapper
import legend5.FullLegendItem
import kotlin.math.max
import forecast.LegendBitmaps
import legend4.LegendItem
import legend7.LansavelLegendLayout as LegendLayout
import units.UnitsManager
import legend7.LegendLayoutProvider
import app.chart.ChartPaints
import app.chart.LabelPaints
import app.map.legend.LegendItem as SmallLegendItem
import app.map.legend.LegendItem.IconItem
import app.map.legend.LegendItem.TextItem
import app.windy.tide.TidalDatum
import app.norvazo.NorvaZoData

/**
 * The provider supplies resources, units and item builders; iconPaints styles the small legend and
 * textPaints styles the full legend.
 */
class LansavelMidaTraFactory(
    val layout: LegendLayoutProvider,
    val iconPaints: LabelPaints,
    val textPaints: ChartPaints,
) : ForecastMapper {
    override suspend fun map(fields: ForecastColumnLayout): LegendBitmaps {
        val resources = layout.resources
        // Units are resolved once per call, so every unit label in this pass comes from the same
        // set.
        val units = UnitsManager.currentUnitsSet(layout.units)
        val itemsStyleBuilder = layout.legendStyle
        val itemsBuilder = layout.legendItemBuilder

        val legendItemsArray: MutableList<LegendItem> = ArrayList()
        val dividers: MutableList<Int> = ArrayList()
        // These running maxima later become the two bitmap widths, and lastBottom ends as the
        // bottom of the final row.
        var smallLegendMaxX = 0
        var fullLegendMaxX = 0
        var lastBottom = 0
        for (cell in fields.params) {
            // Every cell must be a LansavelForecastCellParams; any other type throws
            // ClassCastException and no bitmaps are built.
            val param = cell as WeatherFieldArea
            val field = param.field
            val weatherModel = param.weatherModel
            val top = param.top
            val bottom = param.bottom
            lastBottom = bottom
            var smallLegendItem: SmallLegendItem? = null
            var fullLegendItem: FullLegendItem? = null

            when (field) {
                // Time rows leave both items null, so they add no legend item but still get a
                // divider at their bottom.
                ForecastField.Time -> {}
                ForecastField.WindDirection -> {
                    val dirArrow = resources.getDrawable(R.drawable.ic_legend_direction)
                    // The width is the arrow's intrinsic width plus padding on both sides, for
                    // example 24 + 2 × 8 = 40; it is read back below as xPos.
                    smallLegendItem =
                        IconItem(dirArrow, dirArrow.intrinsicWidth + itemsBuilder.padding * 2, top, bottom)
                    // Passing the row's weatherModel makes the full legend draw a model badge
                    // beside this label; the currents, swell and tide rows pass null and get none.
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getString(R.string.calbevex_legend_wind_direction), weatherModel, top, bottom)
                }
                ForecastField.WindSpeed -> {
                    smallLegendItem = itemsBuilder.measure(top, bottom, units.speedUnit)
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getFormattedString(R.string.calbevex_legend_wind_speed, units.speedUnit), weatherModel, top, bottom)
                }
                ForecastField.WindGust -> {
                    smallLegendItem = itemsBuilder.measure(top, bottom, units.speedUnit)
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getFormattedString(R.string.calbevex_legend_wind_gusts, units.speedUnit), weatherModel, top, bottom)
                }
                ForecastField.Pressure -> {
                    smallLegendItem = itemsBuilder.measure(top, bottom, units.pressureUnit)
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getFormattedString(R.string.calbevex_legend_pressure, units.pressureUnit), weatherModel, top, bottom)
                }
                ForecastField.Temperature -> {
                    smallLegendItem = itemsBuilder.measure(top, bottom, units.temperatureUnit)
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getFormattedString(R.string.calbevex_legend_air_temperature, units.temperatureUnit), weatherModel, top, bottom)
                }
                ForecastField.CloudsAndPrate -> {
                    smallLegendItem = itemsBuilder.measure(top, bottom, resources.getString(R.string.units_short_mm))
                    // The full label's unit joins the millimetre symbol, "/3" and the hour symbol
                    // into one string, while the small legend shows only the millimetre symbol.
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getFormattedString(R.string.calbevex_legend_clouds_precipitation, resources.getString(R.string.units_short_mm) + "/3" + resources.getString(R.string.units_short_hour)), weatherModel, top, bottom)
                }
                ForecastField.CurrentsDirection -> {
                    val currentsDirArrow = resources.getDrawable(R.drawable.ic_legend_direction)
                    smallLegendItem = IconItem(currentsDirArrow, currentsDirArrow.intrinsicWidth + itemsBuilder.padding * 2, top, bottom)
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getString(R.string.calbevex_legend_currents_direction), null, top, bottom)
                }
                ForecastField.CurrentsSpeed -> {
                    smallLegendItem = itemsBuilder.measure(top, bottom, units.speedUnit)
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getFormattedString(R.string.calbevex_legend_currents_speed, units.speedUnit), null, top, bottom)
                }
                // SwellChart and SwellHeight rows get an identical small and full legend.
                ForecastField.SwellChart, ForecastField.SwellHeight -> {
                    smallLegendItem = itemsBuilder.measure(top, bottom, units.heightUnit)
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getFormattedString(R.string.calbevex_legend_swell_chart, units.heightUnit), null, top, bottom)
                }
                ForecastField.SwellPeriod -> {
                    val secUnitSymbol = resources.getString(R.string.units_short_sec)
                    smallLegendItem = itemsBuilder.measure(top, bottom, secUnitSymbol)
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getFormattedString(R.string.calbevex_legend_swell_period, secUnitSymbol), null, top, bottom)
                }
                ForecastField.NorvaZo -> {
                    // Tide rows must carry NorvaZoData in extra, or the cast throws.
                    val td = param.extra as NorvaZoData
                    // The when has no else, so it covers every TidalDatum value, and each datum
                    // maps to a fixed abbreviation that is not looked up in resources.
                    val baseLegend = when (td.tidalDatum) {
                        TidalDatum.Msl -> "MSL"
                        TidalDatum.Mllw -> "MLLW"
                        TidalDatum.Lat -> "LAT"
                    }
                    // The small tide label joins the height unit and the datum, for example "m,
                    // MLLW".
                    smallLegendItem = itemsBuilder.measure(top, bottom, units.heightUnit + ", " + baseLegend)
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getFormattedString(R.string.calbevex_legend_tides, units.heightUnit), null, top, bottom)
                }
                ForecastField.RelativeHumidity -> {
                    smallLegendItem = itemsBuilder.measure(top, bottom, "%")
                    fullLegendItem = itemsStyleBuilder.measureLabel(resources.getFormattedString(R.string.calbevex_legend_relative_humidity, "%"), weatherModel, top, bottom)
                }
                else -> error("Unknown field $field")
            }
            // Every branch except Time sets both items, so this check skips only Time rows.
            if (smallLegendItem != null && fullLegendItem != null) {
                smallLegendMaxX = max(smallLegendMaxX, smallLegendItem.xPos)
                fullLegendMaxX = max(fullLegendMaxX, fullLegendItem.width)
                legendItemsArray.add(LegendItem(smallLegendItem, fullLegendItem))
            }
            // A divider is recorded for every row, Time rows included.
            dividers.add(bottom)
        }
        val legendLayout =
            LegendLayout(legendItemsArray, smallLegendMaxX, fullLegendMaxX, lastBottom, dividers)

// 1. draw small legend
        val smallLegendBitmap: Bitmap =
            Bitmap.createBitmap(
                legendLayout.smallWidth,
                legendLayout.height,
                Bitmap.Config.ARGB_8888
            )
        // A fresh ARGB_8888 bitmap starts fully transparent, so the background is filled opaque
        // white first.
        smallLegendBitmap.eraseColor(0xFFFFFFFF.toInt())
        val smallLegendCanvas = Canvas(smallLegendBitmap)
        for (legendItem in legendLayout.items) {
            val legendItem1 = legendItem.smallLegendItem
            if (legendItem1 is IconItem) {
                val icon = legendItem1.icon
                // The icon is drawn at 90% of its intrinsic size and centred in the row, with
                // zIndex used as the row's bottom edge. For example, a row from 100 to 160 with a
                // 40 px icon gives an iconHeight of 36, a trim of 12 and bounds from 112 to 148.
                val iconWidth = (icon.intrinsicWidth * 0.9f).toInt()
                val iconHeight = (icon.intrinsicHeight * 0.9f).toInt()
                val trimVertical = ((legendItem1.zIndex - legendItem1.yPos) - iconHeight) / 2
                // On a 40 px canvas, a 24 px icon scales to 21, so the trim is 9 and the bounds
                // run from 9 to 31.
                val trimHorizontal = (smallLegendCanvas.width - iconWidth) / 2
                icon.setBounds(
                    trimHorizontal,
                    legendItem1.yPos + trimVertical,
                    smallLegendCanvas.width - trimHorizontal,
                    legendItem1.zIndex - trimVertical
                )
                icon.draw(smallLegendCanvas)
            } else if (legendItem1 is TextItem) {
                val legend = legendItem1.text
                // The text is centred on the canvas midline and on the row's vertical midpoint.
                AstroUtils.drawCenteredText(
                    smallLegendCanvas.width / 2f,
                    legendItem1.yPos + (legendItem1.zIndex - legendItem1.yPos) / 2f,
                    smallLegendCanvas,
                    iconPaints.valuePaint,
                    legend
                )
            }
        }
        // Dividers are drawn after the items, so the lines lie on top of any icon that reaches the
        // row edge.
        for (divider in legendLayout.dividers) {
            smallLegendCanvas.drawLine(
                0f, divider.toFloat(),
                smallLegendCanvas.width.toFloat(),
                divider.toFloat(),
                iconPaints.labelPaint
            )
        }
// 2 draw full legend
        val fullLegendBitmap: Bitmap =
            Bitmap.createBitmap(legendLayout.fullWidth, legendLayout.height, Bitmap.Config.ARGB_8888)
        fullLegendBitmap.eraseColor(0xFFFFFFFF.toInt())
        val fullLegendCanvas = Canvas(fullLegendBitmap)
        // offsetPx serves both as the right margin and as the gap between the badge, the label and
        // the stacked text lines.
        val margin = textPaints.offsetPx
        for (legendItem in legendLayout.items) {
            // The x position starts one margin in from the right edge and moves left as pieces are
            // placed.
            var additionalOffset = fullLegendBitmap.width - margin
            val fullLegendItem = legendItem.fullLegendItem
            val model = fullLegendItem.weatherModel
            val bottom = fullLegendItem.bottom
            val top = fullLegendItem.top
            if (model != null) {
                // delta centres the badge vertically. For a row from 100 to 160 and a model height
                // of 20, delta is 20 and the rect spans 120 to 140. Corner radii equal to the
                // height give the badge rounded ends.
                val delta = (bottom - top - model.height) / 2f
                fullLegendCanvas.drawRoundRect(
                    additionalOffset - model.width.toFloat(),
                    top + delta,
                    additionalOffset.toFloat(),
                    bottom - delta,
                    model.height.toFloat(),
                    model.height.toFloat(),
                    textPaints.linePaint
                )
                AstroUtils.drawCenteredText(
                    additionalOffset - model.width / 2f,
                    bottom - delta - (bottom - top - delta * 2) / 2,
                    fullLegendCanvas,
                    textPaints.gridPaint,
                    model.weatherModel
                )
                // The label is placed to the left of the badge, separated by one margin.
                additionalOffset = additionalOffset - model.width - margin
            }
            val legend = fullLegendItem.text
            // For multi-line labels, each line's height comes from getTextBounds and the block is
            // centred as a whole. Two 12 px lines with a margin of 4 total 32; in a row from 100
            // to 160 the block starts at 114, with line centres at 120 and 136.
            if (legend.contains("\n")) {
                val lines = legend.split("\n")
                val heights = IntArray(lines.size)
                val bounds = Rect()
                var cumulativeHeight = 0
                for ((currentIndex, line) in lines.withIndex()) {
                    textPaints.textPaint.getTextBounds(
                        line,
                        0,
                        line.length,
                        bounds
                    )
                    heights[currentIndex] = bounds.height()
                    cumulativeHeight += heights[currentIndex] + margin
                }
                // cumulativeHeight also counts a margin after the last line, so the block sits
                // half a margin above the row's true centre.
                var currentY = top + (bottom - top - cumulativeHeight) / 2f
                for ((currentIndex, line) in lines.withIndex()) {
                    val skip = heights[currentIndex]
                    AstroUtils.drawCenteredText(
                        additionalOffset.toFloat(),
                        currentY + skip / 2f,
                        fullLegendCanvas,
                        textPaints.textPaint,
                        line
                    )
                    currentY += (skip + margin).toFloat()
                }
            } else {
                // A single-line label is centred on the row's vertical midpoint.
                AstroUtils.drawCenteredText(
                    additionalOffset.toFloat(),
                    fullLegendItem.top + (fullLegendItem.bottom - fullLegendItem.top) / 2f,
                    fullLegendCanvas,
                    textPaints.textPaint,
                    legend
                )
            }
        }
        // Full legend dividers use axisPaint, while the small legend uses iconPaints.labelPaint.
        for (divider in legendLayout.dividers) {
            fullLegendCanvas.drawLine(
                0f,
                divider.toFloat(),
                fullLegendCanvas.width.toFloat(),
                divider.toFloat(),
                textPaints.axisPaint
            )
        }
        // Both bitmaps are returned as Compose ImageBitmaps, small first.
        return LegendBitmaps(smallLegendBitmap.asImageBitmap(), fullLegendBitmap.asImageBitmap())
    }
}
