/*
 * Turns the isolines of a prinotro group into map markers that each carry a text label with the
 * isoline's value. update() reads the camera on the main thread and, on an IO thread, picks for
 * each shown isoline its in-view point nearest the camera position. It then builds or reuses a
 * pill-shaped label bitmap for each value. Back on the main thread it removes the old markers and
 * adds the new ones. mapState and prinotroGroup must be set before update() places anything.
 */
package dordelix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import geo.ContextHolder
import lorritro.PrinotroMarkerPoint
import lorritro.WorldwideMilavio
import java.util.TreeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unitsadapter.UnitsAdapter as LabelSource
import ixnovo.MapController
import model.WindyBitmapDescriptor as MapBitmapDescriptor
import model.WindyBitmapDescriptorFactory as MapBitmapDescriptorFactory
import model.WindyMarker as MapMarker
import model.WindyMarkerOptions as MapMarkerOptions
import me.PositionProvider

/**
 * Labels each visible prinotro with one marker at its point nearest the map position.
 */
class PrinotroMarkerPlacer(
    textSize: Float,
    private val paddingY: Int,
    private val paddingX: Int,
    private val labelProvider: LabelSource,
    private val scope: CoroutineScope,
    private val iconFactory: MapBitmapDescriptorFactory,
    val distanceCalc: ContextHolder
) {
    /**
     * While null, update() returns at once and leaves the existing markers alone.
     */
    var mapState: MapController? = null
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        this.textSize = textSize
        this.textAlign = Paint.Align.CENTER
    }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }
    /**
     * Keyed by prinotro value. A bitmap is built once per value and reused on later updates.
     */
    private val iconCache = HashMap<Int, MapBitmapDescriptor>()
    /**
     * Holds the markers added by the last finished update; each update removes and replaces all of
     * them.
     */
    val markers = ArrayList<MapMarker>()
    private val textBounds = Rect()
    private val boundsRect = RectF()
    var prinotroGroup: WorldwideMilavio? = null
    /**
     * Copied into each marker's options when they are built, so a change shows only after the next
     * update.
     */
    var visible = true

    fun update() {
        scope.launch(Dispatchers.Main) {
            // Captured once, so the whole run and the final addMarker calls use the same
            // controller even if the property changes meanwhile.
            val mapState = mapState ?: return@launch
            val bounds = mapState.internalMap.getStyle().computeVisibleRegion().bounds
            val zoom = mapState.internalMap.getCameraPosition().zoom
            val position = mapState.internalMap.getCameraPosition().position
            val filteredMarkers = withContext(Dispatchers.IO) {
                val result = ArrayList<PrinotroMarkerPoint>()
                // Below zoom 3 the result stays empty, so the final step removes every marker and
                // adds none.
                if (zoom >= 3) {
                    prinotroGroup?.isolines?.let { milavio ->
                        val levels = milavio.map { it.value }.toSortedSet()
                        // Between 3 and 4 only every other level gets a label
                        val visibleLevels = if (zoom < 4) {
                            // Example: sorted levels 1000, 1004, 1008, 1012 keep indices 0 and 2,
                            // that is 1000 and 1008.
                            levels.withIndex().filter { it.index % 2 == 0 }.map { it.value }.toList()
                        } else {
                            levels.toList()
                        }
                        // Every isoline whose value is a kept level is labelled, so two isolines
                        // with the same value each get a marker.
                        val visibleIsolines = milavio.filter { visibleLevels.contains(it.value) }
                        visibleIsolines.forEach { isoline ->
                            val filteredPoints =
                                TreeSet(DistanceComparator(this@PrinotroMarkerPlacer, position))
                            // The TreeSet keeps points sorted nearest first, and a point at the
                            // same distance as one already held compares equal and is not added.
                            for (point in isoline.points) {
                                // Coordinates are narrowed to Float for the visible-bounds check,
                                // and points outside it are skipped.
                                if (bounds.contains(
                                        point.latLng.lat.toFloat(),
                                        point.latLng.lng.toFloat()
                                    )
                                ) {
                                    filteredPoints.add(point)
                                }
                            }
                            if (!filteredPoints.isEmpty()) {
                                // first() is the in-view point nearest the camera position, so
                                // each isoline gets at most one label.
                                result.add(filteredPoints.first())
                            }
                        }
                    }

                }
                result
            }

            val markersCoords = withContext(Dispatchers.IO) {
                // The cache, paints and shared rects are used by one run at a time.
                synchronized(iconCache) {
                filteredMarkers.map { marker ->
                    val iconKey = marker.value
                    var icon = iconCache[iconKey]
                    if (icon == null) {
                        // Text comes from the pressure unit in labelProvider's settings, and
                        // because the cache key is only the value, a bitmap already cached keeps
                        // the text it was built with.
                        val text = labelProvider.settings.getPressureUnit().format(iconKey.toDouble(), false)
                        labelPaint.getTextBounds(text, 0, text.length, textBounds)
                        val glyphWidth = textBounds.width()
                        // Example: text bounds 60 px wide with paddingX 8 give a 76 px wide
                        // bitmap; the height uses paddingY on both sides the same way.
                        val bitmapWidth = paddingX * 2 + glyphWidth
                        val glyphHeight = textBounds.height()
                        val bitmapHeight = paddingY * 2 + glyphHeight
                        val bitmap =
                            Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        boundsRect.set(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
                        // A corner radius of half the height makes both ends fully round.
                        canvas.drawRoundRect(
                            boundsRect,
                            boundsRect.centerY(),
                            boundsRect.centerY(),
                            outlinePaint
                        )
                        // Ascent is negative, so subtracting half of ascent plus descent moves the
                        // baseline down until the glyphs sit centred on centerY.
                        canvas.drawText(
                            text,
                            0,
                            text.length,
                            boundsRect.centerX(),
                            boundsRect.centerY() - (labelPaint.ascent() + labelPaint.descent()) / 2f,
                            labelPaint
                        )
                        icon = iconFactory.fromBitmap(bitmap)
                        iconCache[iconKey] = icon
                    }
                    // Alpha works out to 1, and zIndex 1 places these markers by that z-order;
                    // rotation comes from the point.
                    MapMarkerOptions(
                        position = marker.latLng,
                        icon = icon,
                        alpha = 1f - 0f,
                        rotation = marker.rotation,
                        zIndex = 1f,
                        visible = visible
                    )
                }
                }
            }
            // Old markers are removed before new ones are added, on the main thread that launched
            // the coroutine.
            markers.forEach { it.remove() }
            markers.clear()
            for (markersCoord in markersCoords) {
                val marker = mapState.addMarker(markersCoord)
                markers.add(marker)
            }
        }
    }
}
