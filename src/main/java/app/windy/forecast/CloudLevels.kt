/*
 * Holds three cloud values, one each for low, mid and high layers.
 */
package app.windy.forecast

data class CloudLevels(
  val low: Float,
  val mid: Float,
  val high: Float
)
