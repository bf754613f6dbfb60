/*
 * Immutable value pairing an activity float with a proActivity float.
 */
package app.windy.forecast

data class Selmebex(
  val activity: Float,
  val proActivity: Float
)
