/*
 * Builds a tide chart layer for the forecast strip. createFieldArea runs once over the whole
 * forecast and precomputes the tide line, the filled rise and fall regions, a dashed zero-level
 * divider and non-overlapping extreme labels. It packs them into NorvaZoData. renderFrame runs per
 * column: it reuses those shared paths, offset to the column's left edge, and adds only the labels
 * that reach into that column. Both methods rely on labelPaint and the TideLabelMeasurer set up in
 * init, and the measurer's lock guards its shared text bounds during measurement.
 */
package app.norvazo

import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import b9.Forecast
import app.datetime.TimeFormatter
import app.calbevex.CalbevexPaints
import app.windy.core.weather.model.WeatherModel
import app.windy.resources.ResourceProvider
import app.windy.tide.TideType
import units.UnitsManager
import com.lansavel.marine.weather.R
import forecast.ForecastItem
import tide.TideData
import tide.TidePoint
import tide.TideSample
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class NorvaZoCellGenerator(
    val resources: ResourceProvider,
    calbevexPaints: CalbevexPaints,
    timeFormatter: TimeFormatter,
    unitsManager: UnitsManager
) : WeatherLayerFactory {
    /**
     * Used both to measure label text and to draw labels; the labeler receives this same instance.
     */
    val labelPaint: Paint
    val labelOffset: Int
    val labeler: TideLabelMeasurer

    init {
        labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = calbevexPaints.resourceManager.getColor(R.color.color_control_primary)
            textAlign = Paint.Align.CENTER
            typeface = calbevexPaints.resourceManager.getFont2(R.font.graphik_lcg_semibold)
            textSize = calbevexPaints.resourceManager.getDimension(R.dimen.material_text_size_11)
        }
        labelOffset = resources.getDimension(R.dimen.material_offset_s).toInt()
        // The labeler gets half of labelOffset as the gap between a tide point and its label,
        // while the full offset is reserved vertically in createFieldArea.
        labeler = TideLabelMeasurer(labelPaint, labelOffset/2, timeFormatter, unitsManager)
    }

    /**
     * Expects an area produced by createFieldArea, since extra is cast to NorvaZoData. For
     * example, width 100 and index 3 give the column span 300..400.
     */
    override suspend fun renderFrame(area: WeatherFieldArea, previous: ForecastItem, current: ForecastItem, next: ForecastItem, index: Int): ForecastColumn {
        val cellData = area.extra as NorvaZoData
        val width = area.right - area.left
        val left = index * width
        val right = left + width

        return ForecastColumn(listOf(
            DrawCommand.PathCommand(cellData.dividerPath, cellData.dividerPaint, left),
            DrawCommand.PathCommand(cellData.risePath, cellData.risePaint, left),
            DrawCommand.PathCommand(cellData.fallPath, cellData.fallPaint, left),
            DrawCommand.PathCommand(cellData.tidePath, cellData.tideStrokePaint, left),
        ) + cellData.labels.mapNotNull { label ->
            if (label.bounds.left > right || label.bounds.right < left) {
                null
            } else {
                DrawCommand.LabelCommand(label.bounds.centerX(), label.bounds.centerY(), label.text, labelPaint, left)
            }
        }, area.left, area.top, area.right, area.bottom)
    }

    override suspend fun createFieldArea(forecast: Forecast, weatherModel: WeatherModel, top: Int, height: Int): WeatherFieldArea? {
        // No tide forecast means no layer at all.
        val tide = forecast.tideForecast ?: return null

        val textRect = Rect()
        // The height of the digit string sets how much vertical room is kept for labels above and
        // below the curve.
        labelPaint.getTextBounds("1234567890", 0, 10, textRect)

        val areaHeight = resources.getDimension(R.dimen.calbevex_tide_chart_cell_height).toInt()

        // Each forecast item gets a column as wide as height; for example, 24 items at 60 give
        // 1440.
        val forecastWidth = forecast.items.size * height

        val strokeWidth = resources.getDimension(R.dimen.calbevex_default_chart_stroke_width)

        val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.tide_chart_divider_color)
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
            pathEffect = DashPathEffect(floatArrayOf(strokeWidth * 2, strokeWidth * 2), 0f)
        }

        // The vertical middle of the cell is the y of zero tide height, with rises drawn above it
        // and falls below it.
        val zeroMarker = top + areaHeight / 2f

        val lineStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = resources.getDimension(R.dimen.calbevex_tide_chart_stroke_width)
            color = resources.getColor(R.color.tide_chart_stroke_color)
        }

        val risePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = resources.getColor(R.color.tide_chart_rise_color)
        }

        val fallPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = resources.getColor(R.color.tide_chart_fall_color)
        }

        val itemsArr = forecast.items.keys.toList()
        // Needs at least two items: the gap between the first two start times is taken as each
        // column's time span.
        val startTimestamp = forecast.items[itemsArr[0]]!!.startTimestamp
        val durationEachMillis = forecast.items[itemsArr[1]]!!.startTimestamp - startTimestamp

        // Available plot height is the cell height minus two label heights with offsets, keeping
        // room for labels on both sides.
        val sample = TideSample(startTimestamp, height, areaHeight - 2*(textRect.height() + labelOffset), zeroMarker, durationEachMillis)
        var maxHeightMetres = Float.NEGATIVE_INFINITY
        var minHeightMetres = Float.POSITIVE_INFINITY
        tide.points.forEach {
            minHeightMetres = min(it.height, minHeightMetres)
            maxHeightMetres = max(it.height, maxHeightMetres)
        }
        // Example: heights from -1.2 to 0.8 give 1.2, doubled to 2.4, so a height of 1.2 is scaled
        // by half of sample.index.
        var chartYMaxMetres = max(abs(minHeightMetres), abs(maxHeightMetres)) // Should have same scale on positive/negative sides
        chartYMaxMetres *= 2
        val tideData = TideData(tide.points.map {
            // x is the point's time offset from the first item's start times sample.ratio.
            TidePoint(
                x = (it.timestamp - sample.timestamp) * sample.ratio,
                y = sample.height - (it.height / chartYMaxMetres)*sample.index,
                direction = it
            )
        })

        // All three paths begin at x 0 on the zero line, so the tide line runs from there to the
        // first point.
        var path = Path().apply { moveTo(0f, zeroMarker) }
        var risePath = Path().apply { moveTo(0f, zeroMarker) }
        var fallPath = Path().apply { moveTo(0f, zeroMarker) }

        // The loop state is the region path being extended, its tide type, and the previous point
        // visited.
        var activePath: Path? = null
        var activeType: TideType? = null
        var previousTideExtremeMarker: TidePoint? = null
        val tideLabels = mutableListOf<TideLabel>()
        tideData.points.forEach { point ->
            path.lineTo(point.x, point.y)

            // The first point opens a region that rises from the zero line at its x.
            if (activePath == null) {
                activeType = point.direction.type
                activePath = when (activeType!!) {
                    TideType.High -> risePath
                    TideType.Low -> fallPath
                }
                activePath!!.moveTo(point.x, zeroMarker)
                activePath!!.lineTo(point.x, point.y)
            } else if (activeType == point.direction.type) {
                activePath!!.lineTo(point.x, point.y)
            } else {
                activePath!!.lineTo(previousTideExtremeMarker!!.x, zeroMarker)
                activePath!!.close()

                activeType = point.direction.type
                activePath = when (activeType!!) {
                    TideType.High -> risePath
                    TideType.Low -> fallPath
                }

                activePath!!.moveTo(previousTideExtremeMarker!!.x, zeroMarker)
                activePath!!.lineTo(previousTideExtremeMarker!!.x, previousTideExtremeMarker!!.y)
                activePath!!.lineTo(point.x, point.y)

                val tidePoint = point.direction
                // The timestamp is multiplied by 1000 before being passed to formatMillis, so it
                // is taken as seconds.
                val tideLabel = labeler.labelFormatter.formatMillis(tidePoint.timestamp * 1000) + ", " +
                    labeler.units.getHeightUnit().format(tidePoint.height.toDouble(), true)

                val textHeight: Float
                val textWidth: Float
                val labelBounds = RectF()

                // textBounds belongs to the shared labeler, so measuring is serialized on its
                // lock.
                synchronized(labeler.lock) {
                    labeler.paint.getTextBounds(tideLabel, 0, tideLabel.length, labeler.textBounds)

                    // Half the width, so the label is centered on the point's x.
                    textWidth = labeler.textBounds.width() / 2f
                    textHeight = labeler.textBounds.height().toFloat()
                }

                labelBounds.left = point.x - textWidth
                labelBounds.right = point.x + textWidth

                // Points above the zero line (smaller y), or on it with type High, get the label
                // above them; all others get it below, padding away from the point.
                if (point.y < zeroMarker || point.y == zeroMarker && tidePoint.type == TideType.High) {
                    // draw above tide marker
                    labelBounds.bottom = point.y - labeler.padding
                    labelBounds.top = labelBounds.bottom - textHeight
                } else {
                    labelBounds.top = point.y + labeler.padding
                    labelBounds.bottom = labelBounds.top + textHeight
                }

                val label = TideLabel(tideLabel, labelBounds)
                // The first label must fit within 0..forecastWidth. Each later label is compared
                // only against the last kept one, and dropped if the two intersect.
                if (tideLabels.isEmpty()) {
                    // the first label is kept only if it fits into the chart width
                    if (labelBounds.left >= 0f && labelBounds.right <= forecastWidth) {
                        tideLabels.add(label)
                    }
                } else if (!RectF.intersects(tideLabels.last().bounds, labelBounds)) {
                    // labels overlapping the previous one are skipped
                    tideLabels.add(label)
                }
            }


            // Updated for every point, not only at type changes, so a closing region ends at the
            // point just before the change.
            previousTideExtremeMarker = point
        }

        // Divider line at the zero level across the whole forecast
        val dividerPath = Path().apply { moveTo(0f, zeroMarker); lineTo(forecastWidth.toFloat(), zeroMarker) }

        // The packed NorvaZoData is what renderFrame later reads back from the area's extra.
        return WeatherFieldArea(
            top,
            height,
            top + areaHeight,
            weatherModel,
            WeatherField.NorvaZo,
            NorvaZoData(
                dividerPath, dividerPaint,
                path, lineStrokePaint,
                risePath, risePaint,
                fallPath, fallPaint,
                tideLabels,
                tide.tidialDatum
            )
        )
    }
}
