package timeperiod

import app.windy.core.weather.model.WeatherModel
import sport.Digestible

data class TimePeriodCacheKey(
  val weatherModel: WeatherModel,
  val includePast: Boolean,
  val everyHour: Boolean
) : Digestible() {

  /**
   * Fields are joined without separators: model X, true, false gives "Xtruefalse".
   */
  override fun getText(): String = weatherModel.name + includePast + everyHour
}
