/*
 * Builds the state of the map feature menu. Each collapsed and expanded entry becomes a titled,
 * iconed item, and the large button icon comes from the selected expanded entry among the four
 * default features. Pro-only items are disabled for users without pro and open a buy-pro action;
 * all other items toggle their feature. Drawables are loaded on Dispatchers.Default.
 */
package mapper

import app.callback.Action
import com.lansavel.marine.weather.R
import app.controls.MapControlsParams
import app.map3.MapFeature
import app.map3.MapForecastFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapping.FeatureKeyMapper
import app.menu.IconMenuState
import app.menu2.FeatureMenuItem
import app.windy.resources.ResourceProvider
import section.MenuSection

class FeatureMenuMapper(
    val resourceManager: ResourceProvider,
    val mapLayerNamer: FeatureKeyMapper,
) {

    /**
     * Only these features can set the button icon; selected Fronts, Evbevik, Live or Marina
     * entries never affect it.
     */
    val defaultFeatures = listOf(
        MapFeature.Wind, MapFeature.Gusts, MapFeature.Precipitation, MapFeature.Waves
    )

    suspend fun map(menu: MenuSection<MapForecastFeature>, controls: MapControlsParams): IconMenuState {
        val collapsedItems = menu.collapsed.map { mapItem(it, controls) }

        val expandedItems = mutableListOf<FeatureMenuItem>()
        var currentFeature: MapFeature? = null

        // If several expanded entries are selected default features, the last one in list order
        // wins. For example, selected Wind followed by selected Waves gives the waves icon.
        // Collapsed entries never affect the button.
        menu.expanded.forEach { item ->
            if (item.isSelected && defaultFeatures.contains(item.mapFeature)) {
                currentFeature = item.mapFeature
            }

            expandedItems.add(
                mapItem(item, controls)
            )
        }

        // Throws when no expanded entry is both selected and a default feature, even if other
        // features are selected.
        if (currentFeature == null) {
            throw IllegalStateException("At least one parameter must be selected!")
        }

        val icon = withContext(Dispatchers.Default) {
            resourceManager.getDrawable(
                when (currentFeature) {
                    MapFeature.Wind -> R.drawable.ic_wind_large
                    MapFeature.Gusts -> R.drawable.ic_gusts_large
                    MapFeature.Precipitation -> R.drawable.ic_precipitation_large
                    MapFeature.Waves -> R.drawable.ic_waves_large
                    else -> throw IllegalStateException("Unknown button feature: $currentFeature")
                }
            )
        }

        return IconMenuState(
            collapsedItems = collapsedItems,
            expandedItems = expandedItems,
            buttonIcon = icon
        )
    }

    suspend fun mapItem(item: MapForecastFeature, controls: MapControlsParams): FeatureMenuItem {
        val mapFeature = item.mapFeature
        // Locks only pro-only features and only when the user lacks pro, so pro users get every
        // item enabled.
        val isLocked = item.isOnlyForPro && !controls.isPro

        val action = if (isLocked) {
            // The tag passed to OpenBuyPro is "map_layer_" followed by the name that toFeatureName
            // returns.
            Action.OpenBuyPro("map_layer_" + mapLayerNamer.toFeatureName(mapFeature))
        } else {
            Action.ToggleForecastFeature(mapFeature)
        }

        val title = resourceManager.getString(
            when (mapFeature) {
                MapFeature.Wind -> R.string.map_layer_wind_title
                MapFeature.Gusts -> R.string.map_layer_gusts_title
                MapFeature.Precipitation -> R.string.map_layer_precipitation_title
                // Waves takes the swell forecast title rather than a map-layer title.
                MapFeature.Waves -> R.string.forecast_title_swell
                MapFeature.Fronts -> R.string.map_layer_fronts_title
                MapFeature.Evbevik -> R.string.map_layer_wind_evbevik_title
                MapFeature.Live -> R.string.map_layer_meteostations
                MapFeature.Marina -> R.string.map_layer_marinas
            }
        )

        val icon = withContext(Dispatchers.Default) {
            resourceManager.getDrawable(
                when (mapFeature) {
                    MapFeature.Wind -> R.drawable.ic_wind
                    MapFeature.Gusts -> R.drawable.ic_gusts
                    MapFeature.Precipitation -> R.drawable.ic_precipitation
                    MapFeature.Waves -> R.drawable.ic_waves
                    MapFeature.Fronts -> R.drawable.ic_fronts
                    MapFeature.Evbevik -> R.drawable.ic_evbevik
                    MapFeature.Live -> R.drawable.ic_weather_station
                    MapFeature.Marina -> R.drawable.ic_marine
                }
            )
        }

        // Visibility follows selection while enabled reflects the lock, so a locked but selected
        // item is shown disabled.
        return FeatureMenuItem(
            feature = mapFeature,
            title = title,
            icon = icon,
            enabled = !isLocked,
            visible = item.isSelected,
            action = action
        )
    }

}
