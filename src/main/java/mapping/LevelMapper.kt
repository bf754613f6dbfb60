/*
 * Converts one-to-one between AltitudeLevel and Level in both directions. convert delegates to
 * toLevel.
 */
package mapping

import converter.Converter
import mapoverlay.AltitudeLevel
import quality2.Level

class LevelMapper : Converter<AltitudeLevel, Level> {

  override fun convertBack(output: Level): AltitudeLevel {
    return when (output) {
      Level.Low -> AltitudeLevel.Low
      Level.Mid -> AltitudeLevel.Mid
      Level.High -> AltitudeLevel.High
    }
  }

  override fun convert(input: AltitudeLevel): Level {
    return toLevel(input)
  }

  fun toLevel(input: AltitudeLevel): Level {
    // This when is an expression with no else branch, so it must cover every AltitudeLevel value
    // to compile. A new level forces a new branch here.
    return when (input) {
      AltitudeLevel.Low -> Level.Low
      AltitudeLevel.Mid -> Level.Mid
      AltitudeLevel.High -> Level.High
    }
  }
}
