/*
 * Enumerates thirteen sky conditions, with separate night variants for clear and partly cloudy
 * skies.
 */
package app.windy.forecast

enum class SkyState {
  ClearSky,
  ClearSkyNight,
  PartlyCloudy,
  PartlyCloudyNight,
  Cloudy,
  RainLight,
  RainModerate,
  RainStrong,
  ShowLight,
  SnowModerate,
  SnowStrong,
  RainSnowLight,
  RainSnowStrong
}
