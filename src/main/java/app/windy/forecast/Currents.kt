/*
 * Pairs a current's speed with its direction, both as plain floats.
 */
package app.windy.forecast

data class Currents(
  val speed: Float,
  val direction: Float
)
