/*
 * Draws one forecast column's commands onto a canvas in list order, so later commands paint over
 * earlier ones. Gradient commands go to a helper renderer, and the other kinds are drawn inline.
 * Save and restore pairs keep each rotation or translation from leaking into the next command. A
 * command kind with no matching branch throws and stops the whole pass.
 */
package calbevex.render

import android.graphics.Canvas

import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn

import graphics.drawTextAt

import render.DrawableCellRenderer
import render.GradientCommandRender
import render.PathRenderer
import render.RectRenderer
import render.TextOffsetRenderer
import render.TextRenderer

class ForecastCellRender {
   private val drawables = DrawableCellRenderer()
   private val overlays = GradientCommandRender()
   private val texts = TextRenderer()
   private val paths = PathRenderer()
   private val rects = RectRenderer()
   private val textOffsets = TextOffsetRenderer()

   suspend fun render(canvas: Canvas, column: ForecastColumn) {
      for (cmd in column.items) {
         when (cmd) {
            is DrawCommand.DrawableCommand -> {
               val drawable = cmd.drawable
               drawable.setBounds(cmd.bounds)
               drawable.alpha = cmd.alpha
               val save = canvas.save()
               // Rotating about the bounds' centre spins the drawable in place, and restoreToCount
               // undoes the rotation before the next command.
               canvas.rotate(cmd.rotation, cmd.bounds.exactCenterX(), cmd.bounds.exactCenterY())
               drawable.draw(canvas)
               canvas.restoreToCount(save)
            }

            is DrawCommand.GradientCommand -> {
               overlays.render(canvas, cmd)
            }

            is DrawCommand.LabelCommand -> {
               val save = canvas.save()
               // The text lands at x minus left, so with left 40 a label at x 50 is drawn at 10.
               canvas.translate(-cmd.left.toFloat(), 0f)
               // a missing value is shown as a dash
               drawTextAt(cmd.x, cmd.y, canvas, cmd.paint, cmd.text ?: "-")
               canvas.restoreToCount(save)
            }

            is DrawCommand.TextCommand -> {
               // a missing value is shown as a dash
               drawTextAt(cmd.x, cmd.y, canvas, cmd.paint, cmd.text ?: "-")
            }

            is DrawCommand.PathCommand -> {
               // An empty path is skipped, so no save and restore is done for it.
               if (!cmd.path.isEmpty) {
                  val save = canvas.save()
                  canvas.translate(-cmd.left.toFloat(), 0f)
                  canvas.drawPath(cmd.path, cmd.paint)
                  canvas.restoreToCount(save)
               }
            }

            is DrawCommand.RectCommand -> {
               canvas.drawRect(cmd.rect, cmd.paint)
            }

            else -> {
               // Kotlin's error throws IllegalStateException, so the remaining commands of this
               // column are not drawn.
               error("Not implemented $cmd")
            }
         }
      }
   }
}
