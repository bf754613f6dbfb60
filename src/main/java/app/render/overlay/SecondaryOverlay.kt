/*
 * A second concrete overlay tile with no added behaviour, passing all constructor arguments to
 * BaseOverlay unchanged.
 */
package app.render.overlay

import android.graphics.Bitmap
import app.mapdata.OverlayMapDataInfo

class SecondaryOverlay(
    info: OverlayMapDataInfo,
    bitmap: Bitmap,
    backgroundBitmap: Bitmap,
    timeUpdated: Long,
    widthPixels: Int,
    heightPixel: Int,
    gl: FloatArray
) : BaseOverlay(info, bitmap, backgroundBitmap, timeUpdated, widthPixels, heightPixel, gl){
}
