/*
 * Abstract tile type shared by the overlay classes, which hands info, bitmaps, update time and
 * pixel size straight to MapDataTile.
 */
package app.render.overlay

import android.graphics.Bitmap
import app.mapdata.MapDataTile
import app.mapdata.OverlayMapDataInfo

abstract class BaseOverlay(
    info: OverlayMapDataInfo,
    bitmap: Bitmap,
    backgroundBitmap: Bitmap,
    timeUpdated: Long,
    widthPixels: Int,
    heightPixel: Int,
    gl: FloatArray
) : MapDataTile(info, bitmap, backgroundBitmap, timeUpdated, widthPixels, heightPixel) {
}
