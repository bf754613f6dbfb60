package state

import app.map3.MapForecastFeature
import menu.weather.WeatherMenuItem
import navigation.Destination
import section.MenuSection

/**
 * The rows of the three map menus before they are turned into views: weather models, map layers
 * (features) and the main menu.
 */
data class ControlsState(
    val weatherModelSection: MenuSection<WeatherMenuItem>,
    val featureSection: MenuSection<MapForecastFeature>,
    val mainSection: MenuSection<Destination>,
)
