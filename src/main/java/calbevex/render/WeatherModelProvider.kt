package calbevex.render

import app.windy.core.weather.model.WeatherModel

/** Gives the weather model whose values the calbevex rows show. */
interface WeatherModelProvider {
    suspend fun getWeatherModel(): WeatherModel
}
