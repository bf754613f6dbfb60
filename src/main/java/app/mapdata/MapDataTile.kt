/*
 * Holds a pair of data bitmaps for one timestamp and maps a geographic point to a flat index into
 * its width-by-height grid.
 */
package app.mapdata

import android.graphics.Bitmap
import sport.Digestible

abstract class MapDataTile(
  val info: OverlayMapDataInfo,
  val bitmap: Bitmap,
  val secondBitmap: Bitmap,
  val timestamp: Long,
  val width: Int, val height: Int,
) : Digestible() {

  fun pixelIndex(
    lat: Double,
    lon: Double,
  ): Int {
    // For global data, a longitude past an edge is shifted one full turn. With west -180 and east
    // 180, a longitude of 190 becomes -170.
    val adjustedLon = when {
      !info.isGlobal -> lon
      lon < info.dataBounds.west -> lon + 360.0
      lon > info.dataBounds.east -> lon - 360.0
      else -> lon
    }
    // y is the column counted from west. With a positive dy, row (-x) counts down from north.
    // toInt truncates toward zero, so points within one cell outside the west or north edge still
    // land in column or row 0.
    val y = ((adjustedLon - info.dataBounds.west) / info.dx).toInt()
    val x = ((lat - info.dataBounds.north) / info.dy).toInt()
    val row = -x
    // Int.MIN_VALUE marks a point outside the grid.
    return if (y < 0 || y >= width || row < 0 || row >= height) Int.MIN_VALUE
    else row * width + y
  }
}
