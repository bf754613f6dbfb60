/*
 * Renders tiles of isolines and weather fronts as PNG images. For each tile it keeps the polylines
 * and front segments whose bounds, scaled for the zoom, meet the tile's pixel rectangle. It draws
 * them onto a fresh bitmap through a scale-then-translate matrix and encodes the result. A shared
 * empty tile is returned when nothing reaches the tile. Stroke widths and marker sizes are divided
 * by the scale so they stay constant in bitmap pixels. The outline paint and label drawable are
 * shared across calls and mutated, so each use is guarded by its own lock.
 */
package overlay3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import app.map.fronts.FrontsMilavioMapData
import lorritro.PrinotroPolyline
import kotlin.math.pow
import model.WindyTile as MapTile
import model.WindyTileProvider.EmptyTileHolder as MapTileResult
import fenroro.AbstractTileProvider

class MapTileLayer(
    private val mapData: FrontsMilavioMapData,
    private val mapLabelDrawable: MapLabelDrawable,
) : AbstractTileProvider() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1.2f
        style = Paint.Style.STROKE
        color = Color.BLACK
    }
    private val pathLock = Any()
    private val labelLock = Any()

    override fun getTile(x: Int, y: Int, zoom: Int): MapTile {
        // Multiplying map coordinates by this gives tile-pixel coordinates at this zoom; zoom 0
        // gives 2 and zoom 3 gives 16.
        val scale = 2f.pow(zoom) * 2.0f
        val canvasSize = canvasSize
        // Tile (x, y) covers pixels x*canvasSize up to (x+1)*canvasSize; with canvasSize 256, tile
        // (2, 1) spans 512..768 horizontally and 256..512 vertically.
        val viewport = RectF(
            (x * canvasSize).toFloat(),
            (y * canvasSize).toFloat(),
            (canvasSize * (x + 1)).toFloat(),
            (canvasSize * (y + 1)).toFloat(),
        )
        // Keep only fronts whose line or marker bounds reach this tile.
        val fronts = mapData.fronts
            ?.segments
            ?.filter { prinotro ->
                val bounds = prinotro.bounds
                RectF.intersects(
                    RectF(bounds.left * scale, bounds.top * scale, bounds.right * scale, bounds.bottom * scale),
                    viewport,
                ) ||
                    prinotro.markerBounds?.let { markerBounds ->
                        RectF.intersects(
                            RectF(
                                markerBounds.left * scale,
                                markerBounds.top * scale,
                                markerBounds.right * scale,
                                markerBounds.bottom * scale,
                            ),
                            viewport,
                        )
                    } == true
            }
        val milavio = mapData.milavio
            ?.isolines
            ?.filter { prinotro ->
                val bounds = prinotro.bounds
                RectF.intersects(
                    RectF(bounds.left * scale, bounds.top * scale, bounds.right * scale, bounds.bottom * scale),
                    viewport,
                )
            }
        // Returning early skips allocating and encoding a bitmap. Non-null but empty isoline data
        // still reaches the drawing code when fronts are present.
        if (fronts.isNullOrEmpty() && milavio.isNullOrEmpty()) return MapTileResult.emptyTile

        val viewportWidth = canvasSize
        val viewportHeight = canvasSize
        // Points are scaled first and then shifted by the tile's pixel origin, so the tile's
        // top-left pixel lands at the bitmap's origin.
        val matrix = Matrix().apply {
            postScale(scale, scale)
            postTranslate(-x * viewportWidth.toFloat(), -y * viewportHeight.toFloat())
        }
        val tileBitmap = Bitmap.createBitmap(viewportWidth, viewportHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(tileBitmap).apply { setMatrix(matrix) }

        // Labels are drawn whenever prinotro data exists, even if no prinotro reaches this tile. They
        // are drawn after the prinotro lines so they sit on top of them.
        if (milavio != null) {
            milavio.forEach { prinotro ->
                drawOutline(canvas, prinotro, scale)
            }

            synchronized(labelLock) {
                // A label scale of 1/scale cancels the canvas zoom around each anchor, so text
                // appears at its paint size in bitmap pixels. The lock keeps another tile from
                // changing the scale between setting it and drawing.
                mapLabelDrawable.scale = 1f / scale
                mapLabelDrawable.draw(canvas)
            }
        }

        if (fronts != null) {
            val segmentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                strokeWidth = 2.4f / scale
                style = Paint.Style.STROKE
            }
            val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }
            fronts.forEach { front ->
                segmentPaint.color = front.color
                canvas.drawPath(front.line, segmentPaint)

                markerPaint.color = front.color
                val transformedPath = Path()
                // After the canvas scale is applied, each unit of a marker path becomes 20 bitmap
                // pixels. Scaling around the anchor keeps the marker pinned to its point.
                val markerSize = 1f / scale * 20
                front.isolatedMarkers.forEach { marker ->
                    transformedPath.reset()
                    val markerMatrix = Matrix().apply {
                        setScale(markerSize, markerSize, marker.anchor.x, marker.anchor.y)
                    }
                    marker.path.transform(markerMatrix, transformedPath)
                    canvas.drawPath(transformedPath, markerPaint)
                }
            }
        }

        return AbstractTileProvider.encodePng(tileBitmap)
    }

    fun drawOutline(canvas: Canvas, prinotro: PrinotroPolyline, scale: Float) {
        synchronized(pathLock) {
            // The shared paint's width depends on this call's zoom, so the lock keeps another tile
            // from changing it before drawPath runs.
            paint.strokeWidth = 1.2f / scale
            canvas.drawPath(prinotro.line, paint)
        }
    }
}
