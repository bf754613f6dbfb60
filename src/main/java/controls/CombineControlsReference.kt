package controls

import app.map3.FeatureItem
import app.map3.MapForecastFeature
import controls.params.MapParams
import controls.state.ControlsState
import controls.state.MenuSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import mapoverlay.OverlayParameter
import mapoverlay.WindArrowStyle
import menu.MenuItem
import navigation.Destination
import navigation.Screen
import java.util.Locale

/**
 * Builds ControlsState from the map params and fetched menu items, computing its three parts
 * concurrently.
 */
class CombineControlsReference(private val useCase: ControlsUseCase) {

    suspend operator fun invoke(
        mapParams: MapParams,
        menuItems: List<MenuItem>
    ) = withContext(Dispatchers.Default) {
        val weatherModelSelection = async {
            useCase.weatherModelSource.create(mapParams)
        }
        val featuresDeferred = async {
            val features = useCase.featureSettings.run {
                allFeatures.map { feature ->
                    val isPro = feature !in primaryFeatures
                    // Selection mirrors the current map settings: the overlay parameter, the
                    // milavio flag, the arrow style, or the station and marina switches.
                    val isSelected = when(feature) {
                        MapForecastFeature.Wind -> {
                            when (mapParams.mapSettings.parameter) {
                                OverlayParameter.Wind -> true
                                else -> false
                            }
                        }

                        MapForecastFeature.Gust -> {
                            when (mapParams.mapSettings.parameter) {
                                OverlayParameter.Gust -> true
                                else -> false
                            }
                        }
                        // Precipitation is selected only when the overlay parameter is PrateHour.
                        MapForecastFeature.Precipitation -> {
                            when (mapParams.mapSettings.parameter) {
                                OverlayParameter.PrateHour -> true
                                else -> false
                            }
                        }
                        MapForecastFeature.Pressure -> {
                            mapParams.mapSettings.run {
                                milavioEnabled
                            }
                        }

                        MapForecastFeature.Arrows -> {
                            val windParam = mapParams.mapSettings.run { foType }
                            when (windParam) {
                                WindArrowStyle.Arrows -> {
                                    true
                                }
                                else -> {
                                    false
                                }
                            }
                        }
                        MapForecastFeature.Waves -> {
                            val wavesParam = mapParams.mapSettings.run { parameter }
                            when (wavesParam) {
                                OverlayParameter.Waves -> {
                                    true
                                }
                                else -> {
                                    false
                                }
                            }
                        }
                        MapForecastFeature.WeatherStations -> {
                            mapParams.mapSettings.weatherStationsEnabled
                        }
                        MapForecastFeature.Marinas -> {
                            mapParams.mapSettings.marinasEnabled
                        }
                        else -> error("Unknown feature $feature")
                    }
                    FeatureItem(feature, isPro, isSelected)
                }
            }
            MenuSection(emptyList(), features)
        }
        val menuItemsDeferred = async {
            // Settings and Feedback always come first; the education entry, when present, is
            // appended after them.
            val items = ArrayList<Screen>()
            items.add(Screen.Navigate(Destination.Settings))
            items.add(Screen.Navigate(Destination.Feedback))
            useCase.menuRepository.debugFlags.isEnabled()
            // The education entry appears only if the fetched items contain the id lansavel_edu.
            val eduItem = menuItems.firstOrNull { it.id == "lansavel_edu" }
            val eduTitle = if (eduItem != null) {
                val locale = Locale.getDefault()
                // toString gives tags like "es_ES", lowercased to "es_es", so a prefix match
                // covers every region of a language.
                val localeTag = locale.toString().lowercase(locale)
                // Localized title for the current locale, falling back to the default title
                when {
                    localeTag.startsWith("es") -> eduItem.titleEs
                    localeTag.startsWith("ru") -> eduItem.titleRu
                    localeTag.startsWith("ja") -> eduItem.titleJa
                    localeTag.startsWith("fr") -> eduItem.titleFr
                    localeTag.startsWith("de") -> eduItem.titleDe
                    localeTag.startsWith("it") -> eduItem.titleIt
                    localeTag.startsWith("zh") -> eduItem.titleZh
                    else -> eduItem.titleEn
                } ?: eduItem.title
            } else {
                null
            }
            // If both the localized title and title are null, the education entry is left out.
            if (eduTitle != null) {
                items.add(Screen.Education(eduTitle))
            }
            MenuSection(emptyList(), items)
        }
        // The awaits run in order but the work is already parallel; a failure in one async cancels
        // the others and this call.
        ControlsState(
            weatherModelSelection.await(),
            featuresDeferred.await(),
            menuItemsDeferred.await()
        )
    }


}
