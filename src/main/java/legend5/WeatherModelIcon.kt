/*
 * Pairs a weather-model identifier string with the icon's width and height.
 */
package legend5

data class WeatherModelIcon(
  val weatherModel: String,
  val width: Int,
  val height: Int,
)
