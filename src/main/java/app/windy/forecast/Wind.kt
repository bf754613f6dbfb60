/*
 * Pairs wind speed and direction as floats in an immutable value.
 */
package app.windy.forecast

data class Wind(
  val speed: Float,
  val direction: Float
)
