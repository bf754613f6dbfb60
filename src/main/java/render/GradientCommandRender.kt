/*
 * Fills a command's bounds with a linear gradient, using one shared anti-aliased Paint whose
 * shader each call sets while holding a mutex.
 */
package render

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import app.forecast2.DrawCommand
import kotlinx.coroutines.sync.Mutex

class GradientCommandRender {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mutex = Mutex()

    suspend fun render(canvas: Canvas, cmd: DrawCommand.GradientCommand) {
        // Both gradient ends sit on bounds.bottom, so colors change only from left to right.
        val shader = LinearGradient(
            cmd.bounds.left.toFloat(), cmd.bounds.bottom.toFloat(),
            cmd.bounds.right.toFloat(), cmd.bounds.bottom.toFloat(),
            cmd.colors, cmd.positions,
            Shader.TileMode.CLAMP
        )
        // The lock keeps concurrent renders from swapping the shader before drawRect runs.
        mutex.lock()
        try {
            paint.shader = shader
            canvas.drawRect(cmd.bounds, paint)
        } finally {
            mutex.unlock()
        }
    }
}
