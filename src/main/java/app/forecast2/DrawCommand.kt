/*
 * Models drawing operations as a sealed hierarchy, so a when over DrawCommand can cover every
 * case: text, labels, paths, rectangles, gradients and rotated drawables.
 */
package app.forecast2

import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

sealed class DrawCommand {
    data class TextCommand(
        val text: String?,
        val x: Float,
        val y: Float,
        val paint: Paint
    ) : DrawCommand()

    data class LabelCommand(
        val x: Float,
        val y: Float,
        val text: String,
        val paint: Paint,
        val left: Int
    ) : DrawCommand()

    data class PathCommand(
        val path: Path,
        val paint: Paint,
        val left: Int
    ) : DrawCommand()

    data class RectCommand(
        val rect: Rect,
        val paint: Paint,
    ) : DrawCommand()

    /**
     * positions and colors are arrays, so the generated data-class equality compares them by
     * reference, not by content.
     */
    data class GradientCommand(
        val bounds: Rect,
        val positions: FloatArray,
        val colors: IntArray,
    ) : DrawCommand()

    /**
     * alpha defaults to 255, the top of the 0 to 255 alpha range.
     */
    data class DrawableCommand(
        val drawable: Drawable,
        val bounds: Rect,
        val rotation: Float,
        val alpha: Int = 255
    ) : DrawCommand()
}
