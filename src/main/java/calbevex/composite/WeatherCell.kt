/*
 * Area of a composite cell; passes all its values unchanged to WeatherFieldArea and adds nothing.
 */
package calbevex.composite

import app.windy.core.weather.model.WeatherModel
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea

class WeatherCell(
  top: Int,
  x: Int,
  bottom: Int,
  weatherModel: WeatherModel,
  field: WeatherField,
  extra: CompositeCellTag?
) : WeatherFieldArea(top, x, bottom, weatherModel, field, extra)
