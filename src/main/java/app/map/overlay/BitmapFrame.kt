/*
 * A MapDataTile that passes info, two bitmaps, time, index and count to its parent and also
 * carries source and target point arrays.
 */
package app.map.overlay

import android.graphics.Bitmap
import app.mapdata.MapDataTile
import app.mapdata.OverlayMapDataInfo

class BitmapFrame(
    info: OverlayMapDataInfo,
    first: Bitmap,
    second: Bitmap,
    time: Long,
    index: Int,
    count: Int,
    val sourcePoints: FloatArray,
    val targetPoints: FloatArray,
) : MapDataTile(
    info,
    first,
    second,
    time,
    index,
    count,
)
