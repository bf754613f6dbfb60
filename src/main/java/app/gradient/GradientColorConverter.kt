/*
 * Builds a GradientColor from raw data. It parses the color string and applies the data's alpha,
 * or the default alpha when the data has none.
 */
package app.gradient

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import wind.hub.data.colors.GradientColorData

class GradientColorConverter(private val defaultAlpha: Float) {

  fun toGradientColor(data: GradientColorData): GradientColor {
    val baseColor = Color.parseColor(data.color)
    val alpha = data.alpha ?: defaultAlpha
    // An alpha of exactly 1.0 keeps the parsed color unchanged, including any alpha it already
    // had. Any other alpha replaces the alpha byte: for example, 0.5 becomes (0.5 * 255).toInt() =
    // 127.
    val color = if (alpha != VALUE_FULL_ALPHA) {
      ColorUtils.setAlphaComponent(baseColor, (alpha * 255).toInt())
    } else {
      baseColor
    }
    return GradientColor(
      color = color,
      value = data.value
    )
  }

  private companion object {
    const val VALUE_FULL_ALPHA = 1.0f
  }
}
