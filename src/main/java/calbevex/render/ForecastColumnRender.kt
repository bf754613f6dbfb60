/*
 * Renders a column batch into a new ARGB_8888 bitmap. The width is taken from the first cell and
 * the height is the sum of all cell heights. The cells are drawn in order, and then the optional
 * overlay paints on top.
 */
package calbevex.render

import android.graphics.Bitmap
import android.graphics.Canvas

class ForecastColumnRender(
   private val cellRender: ForecastCellRender,
   private val overlay: ColumnOverlay?,
) {

   suspend fun render(params: ColumnParams): Bitmap {
      val column = params.column

      val cells = column.cells
      // Every cell is sized to the first cell's width, so cells 100 wide with heights 60 and 40
      // give a 100 by 100 bitmap.
      val width = cells.firstOrNull()?.let {
         it.right - it.left
      } ?: 0
      val height = cells.sumOf {
         it.bottom - it.top
      }

      val cfg = Bitmap.Config.ARGB_8888

      // With no cells both sizes are 0, which createBitmap rejects with IllegalArgumentException.
      val bitmap = Bitmap.createBitmap(
         width, height, cfg,
      )

      val canvas = Canvas(bitmap)

      for (cell in cells) {
         cellRender.render(canvas, cell)
      }

      overlay?.draw(canvas, params)

      return bitmap
   }

}
