/*
 * Turns a forecast bitmap into a colored 2048 by 2048 overlay. Each pixel's red channel, scaled by
 * opacity over 255, is mapped to a color by the colorizer. The colored image is then redrawn in
 * 100 horizontal strips whose heights follow TileYRange's Mercator projection, with source rows
 * taken as evenly spaced in latitude from south at the bottom to north at the top.
 */
package overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.debug.log.DebugLogger
import app.map.render.ForecastBitmap
import app.map.render.ForecastColorProvider
import layer.LayerType

class LegacyOverlayMapDataRender(val colorizer: ForecastColorProvider, val debug: DebugLogger) {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.isDither = true
        it.isFilterBitmap = true
    }

    private suspend fun createColorBitmap(
        colors: IntArray,
        bmW: Int,
        bmH: Int,
        opacity: Float,
        colorRange: LayerType
    ): Bitmap {
        // With opacity 127.5 and red 200, the value passed to the colorizer is 100.
        val k: Float = opacity / 255f
        for (i in colors.indices) {
            val color = colors[i]
            val v = Color.red(color) * k
            // Overwrites the caller's array in place.
            colors[i] = colorizer.getColorForValue(colorRange, v, false)
        }
        return Bitmap.createBitmap(colors, 0, bmW, bmW, bmH, Bitmap.Config.ARGB_8888)
    }

    suspend fun renderForecast(forecastBitmap: ForecastBitmap): Bitmap {
        val bm = forecastBitmap.bitmap
        val bmpW = bm.width
        val bmpH = bm.height
        val argb = IntArray(bmpW * bmpH)
        bm.getPixels(argb, 0, bmpW, 0, 0, bmpW, bmpH)

        val colorBitmap: Bitmap = createColorBitmap(argb, bmpW, bmpH, forecastBitmap.opacity, forecastBitmap.layerType )

        // Size matches TileYRange.size, so projected y values land inside the image.
        val result = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val srcR = Rect(0, 0, colorBitmap.width, 0)
        val outR = Rect(0, 0, result.width, 0)
        val northLat: Float = forecastBitmap.lowerBound.north
        val southLat: Float = forecastBitmap.lowerBound.south
        var lat: Float = southLat
        // Each strip advances one percent of the latitude span.
        val deltaLat = 0.01f * (northLat - southLat)
        val latToY = TileYRange(northLat.toDouble(), southLat.toDouble())
        var y1 = (latToY.latitudeToY(southLat.toDouble()) - latToY.minY).toFloat() / latToY.span * latToY.size
        // Redraw the source in 100 horizontal strips, each stretched to its Mercator-projected height
        for (i in 0..99) {
            val percent = i * 0.01f
            lat += deltaLat
            val y2 = (latToY.latitudeToY(lat.toDouble()) - latToY.minY).toFloat() / latToY.span * latToY.size
            // Mercator y grows southward, so the strip's northern edge is its top.
            outR.top = y2.toInt()
            outR.bottom = y1.toInt()
            // Rows are counted from the bottom; on a 100 px bitmap, strip 0 copies rows 99 to 100.
            srcR.top = ((1.0f - (percent + 0.01f)) * colorBitmap.height).toInt()
            srcR.bottom = ((1.0f - percent) * colorBitmap.height).toInt()
            canvas.drawBitmap(colorBitmap, srcR, outR, paint)
            // Carrying the edge over keeps adjacent strips touching.
            y1 = y2
        }
        return result
    }




}
