/*
 * Stores each new map settings value in the view model and then republishes its combined data.
 */
package melratia

import app.windy.mapsettings.MapSettings

class ForecastObserver(private val viewModel: MelraTiaViewModel) : (MapSettings) -> Unit {
    override fun invoke(forecastData: MapSettings) {
        viewModel.forecastData = forecastData
        viewModel.publish()
    }
}
