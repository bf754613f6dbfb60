/*
 * Turns the map's current settings into a menu section of weather models. create picks a fixed
 * model list for the active overlay parameter, wraps each model with its coverage and flags, then
 * adds an FAQ entry after the models and, unless already clicked, as the footer.
 */
package menu.weather

import app.weather.models.WeatherModelMapper
import app.windy.core.weather.model.WeatherModel.AROME
import app.windy.core.weather.model.WeatherModel.ECMWF
import app.windy.core.weather.model.WeatherModel.GFS
import app.windy.core.weather.model.WeatherModel.HRRR
import app.windy.core.weather.model.WeatherModel.ICON
import app.windy.core.weather.model.WeatherModel.ICON_EU
import app.windy.core.weather.model.WeatherModel.MFWAM
import app.windy.core.weather.model.WeatherModel.NAM
import app.windy.core.weather.model.WeatherModel.OS
import app.windy.core.weather.model.WeatherModel.OWRF
import app.windy.core.weather.model.WeatherModel.WRF8
import controls.params.MapParams
import h8.WeatherModelRegionMapper
import mapoverlay.OverlayParameter
import section.MenuSection

/**
 * Builds the weather model menu section for the map
 */
class MapWeatherModelFactory(
    val weatherModelHelper: WeatherModelMapper,
    val coverageHelper: WeatherModelRegionMapper,
) {
    suspend fun create(params: MapParams): MenuSection<WeatherMenuItem> {
        // The model compared with each candidate to set isSelected; if it is not in the chosen
        // list, no item is marked selected.
        val selected = params.mapSettings.modelForParameter()
        val overlay = params.mapSettings.parameter
        // Only Wind, Gust, PrateHour, Prate and Waves are handled; any other overlay makes error
        // throw IllegalStateException, so a new overlay needs its own branch.
        val models = when (overlay) {
            OverlayParameter.Wind,
            -> {
                listOf(
                    GFS,
                    WRF8,
                    HRRR,
                    ICON_EU,
                    ECMWF,
                    ICON,
                    AROME,
                    NAM,
                    OS,
                    OWRF,
                )
            }

            // Same order as Wind, but without OS.
            OverlayParameter.Gust -> {
                listOf(
                    GFS,
                    WRF8,
                    HRRR,
                    ICON_EU,
                    ECMWF,
                    ICON,
                    AROME,
                    NAM,
                    OWRF,
                )
            }

            OverlayParameter.PrateHour, OverlayParameter.Prate -> {
                listOf(
                    GFS,
                )
            }

            OverlayParameter.Waves -> {
                listOf(
                    MFWAM,
                )
            }

            else -> error("Unknown parameter: $overlay")
        }
        // isOnlyForPro is true when the model is in the mapper's current preferredModels value,
        // read once per model at call time.
        val menuItems = models.map { current ->
            MapWeatherModel(
                weatherModel = current,
                modelCoverage = coverageHelper.convert(current),
                isOnlyForPro = weatherModelHelper.preferredModels.value.contains(current),
                isSelected = current == selected,
            )
        }
        val faq = WeatherMenuItem.FaqItem()
        // The FAQ entry always ends the list, so three models give four items.
        val items = menuItems.map(WeatherMenuItem::RegularItem) + faq
        // The same FaqItem instance also fills the footer until the options report the FAQ as
        // clicked.
        val footer: List<WeatherMenuItem> = if (params.options.isFaqClicked) emptyList() else listOf(faq)
        return MenuSection(footer, items)
    }
}
