/*
 * Contract for drawing extra content over an already rendered forecast column.
 */
package calbevex.render

import android.graphics.Canvas

interface ColumnOverlay {
   fun draw(c: Canvas, params: ColumnParams)
}
