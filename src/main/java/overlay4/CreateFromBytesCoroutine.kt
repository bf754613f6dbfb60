/*
 * Parses a packed forecast tile: the trailing bytes hold a float-encoded footer (bounds, grid
 * step, per-channel maxima, layer code, timestamps) and the leading bytes hold a compressed image.
 * The footer decides the geographic bounds and whether the image is padded to wrap around the
 * globe. The bitmap is passed to the factory's processor for rendering, and the result is split
 * into left and right halves. The raw pixels are then decoded per layer into vector, scalar or
 * coordinate arrays for the matching tile type. Any parse or render failure yields null.
 */
package overlay4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import app.map.geo.WindyLatLngBounds as GeoBounds
import app.map.overlay.BitmapFrame
import app.map.render.ForecastBitmap
import app.mapdata.MapDataFooter
import app.mapdata.OverlayMapDataInfo
import app.render.overlay.PrimaryOverlay
import app.render.overlay.SecondaryOverlay
import java.io.DataInputStream as DataReader
import java.io.ByteArrayInputStream
import layer.LayerType
import tiles2.ForecastGrid
import trig.TrigTables

suspend fun OverlayMapDataFactory.createFromBytesCoroutine(
    data: ByteArray,
    ts: Long
): app.mapdata.MapDataTile? {
    val ec = this.errorReporter
    var footerLength = 0
    var footer: MapDataFooter? = null
    // The last 4 bytes hold the footer length in floats; the footer itself sits right before them.
    if (data.size >= 4) {
        val lengthBytes = data.copyOfRange(data.size - 4, data.size)
        try {
            footerLength =
                DataReader(ByteArrayInputStream(lengthBytes)).use {
                    it.readFloat().toInt()
                }
        } catch (e: Exception) {
            ec.debug.error(e)
        }
        val footerData = footerLength * 4
        // Guards against a footer longer than the data before the length field. For example, with
        // 1000 bytes and a length of 14, the footer spans bytes 940 to 995.
        if (footerData > 0 && footerLength <= (data.size - 4) / 4) {
            val footerBytes = data.copyOfRange(data.size - footerData - 4, data.size - 4)
            try {
                footer = DataReader(ByteArrayInputStream(footerBytes)).use {
                    val lon1 = it.readFloat()
                    val lon2 = it.readFloat()
                    val lat1 = it.readFloat()
                    val lat2 = it.readFloat()
                    val dx = it.readFloat()
                    val dy = it.readFloat()
                    val rmax = it.readFloat()
                    val gmax = it.readFloat()
                    val bmax = it.readFloat()
                    val amax = it.readFloat()
                    val type = it.readFloat().toInt()
                    val fromTs = it.readFloat().toLong()
                    val toTs = it.readFloat().toLong()
                    val generatedAt = it.readFloat().toLong()
                    MapDataFooter(
                        lon1,
                        lon2,
                        lat1,
                        lat2,
                        dx,
                        dy,
                        rmax,
                        gmax,
                        bmax,
                        amax,
                        when (type) {
                            0 -> LayerType.Wind
                            1 -> LayerType.Prate
                            2 -> LayerType.PrateHourly
                            4 -> LayerType.Gust
                            5 -> LayerType.Waves
                            else -> error("Unknown layer type: $type")
                        },
                        fromTs,
                        toTs,
                        generatedAt,
                        footerData
                    )
                }
            } catch (e: Exception) {
                ec.debug.error(e)
            }
        }
    }
    // Parse exceptions are only logged and leave footer null, so a bad or unknown footer ends here
    // with null.
    footer ?: return null

    // Decodes only the leading image bytes, stopping footer.size plus 4 bytes before the end.
    val bitmap =
        BitmapFactory.decodeByteArray(data, 0, data.size - footer.size - 4) ?: return null
    val w = bitmap.width
    val h = bitmap.height

    val pixels = IntArray(w * h)
    // The pixels are copied from the unpadded bitmap, so the decoded arrays below stay w by h even
    // when the image is padded for wrapping.
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h)

    val b2 =
        GeoBounds(footer.lon1, footer.lat2, footer.lon2, footer.lat1)
    val b1: GeoBounds
    val forecast: ForecastBitmap
    if (footer.wrapsGlobe) {
        // Padded bounds widen by one dx to the west and two dx to the east. For example, lon1
        // -180, lon2 179 and dx 1 give -181 to 181.
        val b3 = GeoBounds(
            footer.lon1 - footer.dx,
            footer.lat2,
            2 * footer.dx + footer.lon2,
            footer.lat1
        )
        b1 = GeoBounds(-180f, footer.lat2, 180f, footer.lat1)
        // Pad one column on each side with the opposite edge column so the image wraps around the globe.
        val bitmap2 = Bitmap.createBitmap(bitmap.width + 2, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap2)
        // Copies the first column into the new rightmost column.
        canvas.drawBitmap(
            bitmap,
            Rect(0, 0, 1, bitmap.height),
            Rect(bitmap.width + 1, 0, bitmap.width + 2, bitmap.height),
            null
        )
        // Copies the last column into the new leftmost column.
        canvas.drawBitmap(
            bitmap,
            Rect(bitmap.width - 1, 0, bitmap.width, bitmap.height),
            Rect(0, 0, 1, bitmap.height),
            null
        )
        canvas.drawBitmap(
            bitmap,
            Rect(0, 0, bitmap.width, bitmap.height),
            Rect(1, 0, bitmap.width + 1, bitmap.height),
            null
        )
        // Safe to free here because the pixels were already copied and the padded copy is drawn.
        bitmap.recycle()
        forecast = ForecastBitmap(
            bitmap2,
            b3,
            b1,
            footer.layerType,
            footer.rmax
        )
    } else {
        // Extends east by one dx so the last column covers a full cell.
        b1 = GeoBounds(
            footer.lon1,
            footer.lat2,
            footer.lon2 + footer.dx,
            footer.lat1
        )
        forecast = ForecastBitmap(bitmap, b1, b1, footer.layerType, footer.rmax)
    }

    val rendered = this.processor.renderForecast(forecast) ?: return null

    // Half the rendered width, used to cut the result into equal left and right bitmaps.
    val rot = rendered.width / 2

    val layerFooter = if (footer.wrapsGlobe) {
        MapDataFooter(
            -180f, 180f, footer.lat1, footer.lat2, footer.dx, footer.dy, footer.rmax, footer.gmax,
            footer.bmax, footer.amax, footer.layerType, footer.fromTs, footer.toTs, footer.generatedAt,
            footer.size
        )
    } else {
        footer
    }
    val left = Bitmap.createBitmap(rendered, 0, 0, rot, rendered.height)
    val right = Bitmap.createBitmap(rendered, rot, 0, rot, rendered.height)
    rendered.recycle()

    val overlayData = OverlayMapDataInfo(b1, b2, footer.dx, footer.dy, footer.wrapsGlobe)

    val ot = layerFooter.layerType
    // Branches on the enum ordinal of the layer type rather than on the footer's numeric code.
    return when (ot.ordinal) {
        0, 1 -> {
            val size = w * h
            val u = FloatArray(size)
            val v = FloatArray(size)
            val speed = FloatArray(size)
            val direction = FloatArray(size)

            // Red scales to a speed from 0 to rmax, and green to an angle from 0 to gmax.
            val rScale = layerFooter.rmax / 255f
            val gScale = layerFooter.gmax / 255f
            var i = 0
            for (pixel in pixels) {
                val s = Color.red(pixel) * rScale
                val deg = Color.green(pixel) * gScale
                val negSpeed = -s
                // The trig tables are indexed in steps of 0.01 degree.
                val index = (deg % 360 / 0.01).toInt()
                val vComponent = TrigTables.cosTable[index] * negSpeed
                // The vector is negated, so u equals minus s times sin and v equals minus s times
                // cos, while the direction is stored as the negated angle.
                u[i] = negSpeed * TrigTables.sinTable[index]
                v[i] = vComponent
                speed[i] = s
                direction[i] = -deg
                i++
            }

            ForecastGrid(overlayData, left, right, ts, w, h, u, v, speed, direction)
        }

        2 -> {
            val primary = OverlayMapDataFactory.scaleRedChannel(layerFooter, w, h, pixels)
            PrimaryOverlay(overlayData, left, right, ts, w, h, primary)
        }

        3 ->
            SecondaryOverlay(
                overlayData, left, right, ts, w, h,
                OverlayMapDataFactory.scaleRedChannel(layerFooter, w, h, pixels)
            )

        4 -> {
            val lons = FloatArray(w * h)
            val lats = FloatArray(w * h)

            val rScale = layerFooter.rmax / 255f
            val gScale = layerFooter.gmax / 255f
            var i = 0
            // Red and green are scaled independently into per-pixel longitude and latitude values.
            for (x in pixels) {
                val r = Color.red(x) * rScale
                val y = Color.green(x) * gScale
                lons[i] = r
                lats[i] = y
                i++
            }

            BitmapFrame(overlayData, left, right, ts, w, h, lons, lats)
        }

        else -> error("Not Implemented for ${ot.name}")
    }
}
