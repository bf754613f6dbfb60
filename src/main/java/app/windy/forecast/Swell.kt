/*
 * Describes a swell by its direction, period and size, each a float.
 */
package app.windy.forecast

data class Swell(
  val direction: Float,
  val period: Float,
  val size: Float
)
