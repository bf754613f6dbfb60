package app.map.render

import android.graphics.Bitmap
import app.debug.log.DebugLogger
import maprender.GLOverlayMapDataRender
import overlay.LegacyOverlayMapDataRender

class OverlayMapDataRenderCompat(
  private val renderer: GLOverlayMapDataRender,
  private val fallbackRenderer: LegacyOverlayMapDataRender,
  private val debug: DebugLogger,
) {

  /**
   * Renders the given [ForecastBitmap], falling back to the legacy renderer if that fails.
   * The source bitmap is recycled after use.
   */
  suspend fun renderForecast(forecast: ForecastBitmap): Bitmap {
    // Recycling runs only after a render returns; if the fallback also throws, the bitmap is left
    // unrecycled.
    return try {
      renderer.renderForecast(forecast)!!
    } catch (e: Exception) {
      debug.error(e)
      fallbackRenderer.renderForecast(forecast)
    }.also {
      // The source bitmap is recycled explicitly
      forecast.bitmap.recycle()
    }
  }

}
