/*
 * A map data tile that carries four per-pixel float layers, with lookups that read the first or
 * second layer at a map position.
 */
package tiles2

import android.graphics.Bitmap
import app.mapdata.MapDataTile
import app.mapdata.OverlayMapDataInfo

class ForecastGrid(
    info: OverlayMapDataInfo,
    bitmap: Bitmap,
    bitmap2: Bitmap,
    dayTimeStamp: Long,
    width: Int,
    height: Int,
    val first: FloatArray,
    val second: FloatArray,
    val third: FloatArray,
    val fourth: FloatArray
) : MapDataTile(info, bitmap, bitmap2, dayTimeStamp, width, height) {

    fun valueAt(xPos: Double, yPos: Double): Float {
        val index = pixelIndex(xPos, yPos)
        // A pixelIndex result of Int.MIN_VALUE yields negative infinity instead of an array read.
        val value = if (index == Int.MIN_VALUE) Float.NEGATIVE_INFINITY else first[index]
        return value
    }

    fun secondValueAt(xPos: Double, yPos: Double): Float {
        val index = pixelIndex(xPos, yPos)
        val value = if (index == Int.MIN_VALUE) Float.NEGATIVE_INFINITY else second[index]
        return value
    }
}
