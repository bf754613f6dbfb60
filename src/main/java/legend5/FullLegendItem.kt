/*
 * Holds one legend entry's text, optional weather-model icon, width and vertical bounds.
 */
package legend5

data class FullLegendItem(
  val text: String,
  val weatherModel: WeatherModelIcon?,
  val width: Int,
  val top: Int,
  val bottom: Int
)
