/*
 * Pairs a weather model with its region coverage and menu display flags.
 */
package menu.weather

import app.windy.core.weather.model.WeatherModel
import h8.ModelRegion

data class MapWeatherModel(
    val weatherModel: WeatherModel,
    val modelCoverage: ModelRegion,
    val isOnlyForPro: Boolean,
    val isSelected: Boolean,
)
