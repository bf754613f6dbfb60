/*
 * Pairs a gradient stop value with its color. Ordering compares only the value, so two stops with
 * the same value but different colors compare as equal without being equals.
 */
package app.gradient

import androidx.annotation.ColorInt

data class GradientColor(
  val value: Float,
  @ColorInt val color: Int
) : Comparable<GradientColor> {
  override fun compareTo(other: GradientColor) = value.compareTo(other.value)
}
