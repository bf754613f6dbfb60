package timeperiod

import app.windy.core.weather.model.WeatherModel
import layer.LayerType
import sport.Digestible

data class TimePeriodCacheKey(
  val weatherModel: WeatherModel,
  val includePast: Boolean,
  val everyHour: Boolean,
  val layerType: LayerType
) : Digestible() {

  /**
   * Fields are joined without separators: model X, true, false, Wind gives "XtruefalseWind".
   */
  override fun getText(): String = weatherModel.name + includePast + everyHour + layerType.name
}
