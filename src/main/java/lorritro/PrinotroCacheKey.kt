/*
 * Cache key whose digest text is the weather model name followed by the timestamp.
 */
package lorritro

import app.windy.core.weather.model.WeatherModel
import sport.Digestible

internal data class PrinotroCacheKey(val timestamp: Long, val weatherModel: WeatherModel) : Digestible() {
    override fun getText(): String {
        return weatherModel.name + timestamp
    }
}
