/*
 * Holds a marina's id, name and coordinates as a plain value type.
 */
package app.windy.marina

data class Marina(
  val id: Long, val name: String,
  val lat: Float, val lon: Float
)
