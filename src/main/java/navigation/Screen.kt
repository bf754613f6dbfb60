/*
 * Names the four screens that navigation destinations can point to.
 */
package navigation

enum class Screen {
  AboutWeather,
  Feedback,
  Settings,
  TestSettings
}
