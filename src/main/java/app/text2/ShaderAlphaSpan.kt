/*
 * Styles text by applying a fixed alpha to every non-null paint. While shader is set, it also
 * gives the paint a fresh shader from the factory on each draw. Being an UpdateAppearance span, it
 * changes only how text looks, never its layout.
 */
package app.text2

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import geometry.SpanSize
import graphics.ShaderSource
import paint.applyAlpha

class ShaderAlphaSpan(
    private val shaderFactory: ShaderSource,
    private val alpha: Float,
) : CharacterStyle(), UpdateAppearance {
    var shader: SpanSize? = null

    override fun updateDrawState(textPaint: TextPaint?) {
        if (textPaint != null) {
            if (shader != null) {
                textPaint.shader = shaderFactory.createShader()
            }

            textPaint.applyAlpha(alpha)
        }
    }
}
