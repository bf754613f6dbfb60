/*
 * Draws one wind barb per grid cell, chosen by speed and rotated to the wind angle, and projects
 * coordinates through the forecast grid's lookup arrays.
 */
package evbevik

import android.graphics.Canvas
import tiles2.ForecastGrid as WindOverlayMapData
import fenroro.GridTileProvider

class WindBarbLayer(val provider: EvbevikProvider, forecastGrid: WindOverlayMapData) : GridTileProvider(60, forecastGrid) {
    override fun drawCell(x: Float, y: Float, speed: Float, angle: Float, canvas: Canvas) {
        val barb = provider.getBarbDrawable(speed.toDouble()) ?: return
        // Half the scale each way makes the barb a square, scale wide, centred on the cell.
        val barbSize = scale / 2f
        // Saving first lets restoreToCount undo the rotation, so later cells are unaffected.
        val saveCount = canvas.save()
        canvas.rotate(-angle + 90, x, y)
        // The lock keeps concurrent draws from changing one shared drawable's bounds mid-draw.
        synchronized(barb.lock) {
            barb.drawable.setBounds((x - barbSize).toInt(), (y - barbSize).toInt(), (x + barbSize).toInt(), (y + barbSize).toInt())
            barb.drawable.draw(canvas)
        }
        canvas.restoreToCount(saveCount)
    }

    override fun projectCell(lat: Double, lng: Double, result: FloatArray) {
        val windData = gridConfig as WindOverlayMapData

        val cellId = windData.pixelIndex(lat, lng)
        // Int.MIN_VALUE marks a point outside the grid
        if (cellId == Int.MIN_VALUE) {
            result[0] = Float.NEGATIVE_INFINITY
            result[1] = Float.NEGATIVE_INFINITY
            return
        }
        result[0] = windData.third[cellId]
        result[1] = windData.fourth[cellId]
    }

}
