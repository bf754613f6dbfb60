/*
 * Builds the TitledMenuState for the weather model picker. Collapsed and expanded items go through
 * mapItem, which turns regular entries into model rows and FAQ entries into a link row. The button
 * title starts as the "more forecasts" string and is replaced by a selected expanded model's
 * title, but only after the more-models control has been clicked.
 */
package mapper

import app.callback.Action
import com.lansavel.marine.weather.R
import app.controls.MapControlsParams
import mapping.ModelCoverageMapper
import app.menu.TitledMenuState
import app.weather.menu.WeatherModelDiffCallback
import app.weather.menu.WeatherModelMenuItem
import app.weather.models.WeatherModelMapper
import app.windy.resources.ResourceProvider
import section.MenuSection
import swipe.SwipeAction
import menu.weather.WeatherMenuItem

class WeatherModelMenuMapper(
    private val weatherModelHelper: WeatherModelMapper,
    private val formatter: ModelCoverageMapper,
    private val resourceManager: ResourceProvider,
) {
    suspend fun map(section: MenuSection<WeatherMenuItem>, params: MapControlsParams): TitledMenuState {
        val noneTitle = resourceManager.getString(R.string.model_title_more_forecasts)
        val firstRow = section.collapsed.map { mapItem(it, params) }
        // Changed inside the map lambda; if several expanded rows are selected, the last selected
        // row's title wins, and collapsed rows never change it.
        var title = noneTitle
        val otherRows = section.expanded.map {
            mapItem(it, params).apply {
                // Returns only from apply, so the row is still added to otherRows whatever happens
                // here.
                if (!params.isMoreModelsClicked || this !is WeatherModelMenuItem) {
                    return@apply
                }
                if (selected) {
                    // A selected model with a null title puts the default string back.
                    title = this.title ?: noneTitle
                }
            }
        }
        return TitledMenuState(
            buttonTitle = title,
            collapsedItems = firstRow,
            expandedItems = otherRows,
        )
    }

    private fun mapItem(it: WeatherMenuItem, params: MapControlsParams): SwipeAction {
        return when (it) {
            is WeatherMenuItem.RegularItem -> {
                val entry = it.model
                val weatherModel = entry.weatherModel
                // A locked row needs both conditions: a pro-only model shown to a non-pro user
                // yields OpenBuyPro tagged "map_models_" plus the converted model name, with lock
                // true; a pro user, or any model that is not pro-only, gets SelectWeatherModel
                // with lock false.
                val (action, lock) = if (entry.isOnlyForPro && !params.isPro) {
                    Action.OpenBuyPro("map_models_" + weatherModelHelper.config.convert(weatherModel)) to true
                } else {
                    Action.SelectWeatherModel(weatherModel) to false
                }
                WeatherModelMenuItem(
                    weatherModel = weatherModel,
                    title = weatherModelHelper.toApiName(weatherModel),
                    subtitle = formatter.regionTitle(entry.modelCoverage),
                    lockVisible = lock,
                    selected = entry.isSelected,
                    action = action,
                )
            }
            is WeatherMenuItem.FaqItem -> {
                // The FAQ link points to proUrl for pro users and to regularUrl otherwise, and
                // every FAQ row uses the same forecast title string.
                WeatherModelDiffCallback(
                    action = Action.OpenUrl(
                        url = if (params.isPro) {
                            it.proUrl
                        } else {
                            it.regularUrl
                        },
                        title = resourceManager.getString(R.string.weather_forecast_title),
                    ),
                )
            }
            else -> error("Unknown item type: ${it.javaClass}")
        }
    }
}
