/*
 * Builds the controls screen state by running three independent jobs at once on the Default
 * dispatcher: the weather model selection from the map params, a feature section that marks each
 * feature as pro or selected, and a menu section of fixed destinations plus an optional localized
 * education url. ControlsState is built only after all three deferreds are awaited, so if any job
 * throws, the whole call fails.
 */
package controls

import app.map3.MapFeature
import app.map3.MapForecastFeature
import controls.params.MapParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import mapoverlay.OverlayParameter
import mapoverlay.WindArrowStyle
import menu.MenuItem
import navigation.Destination
import navigation.Screen
import section.MenuSection
import state.ControlsState
import java.util.Locale

class CombineControlsReference(private val useCase: ControlsUseCase) {

    /**
     * Runs inside withContext, so all three async children share one scope and the call returns
     * only when every child has finished.
     */
    suspend operator fun invoke(
        mapParams: MapParams,
        menuItems: List<MenuItem>
    ) = withContext(Dispatchers.Default) {
        val weatherModelSelection = async {
            useCase.weatherModelSource.create(mapParams)
        }
        val featuresDeferred = async {
            val features = useCase.featureSettings.run {
                // A feature is pro when it is not in primaryFeatures. Any feature from allFeatures
                // that the when does not handle throws IllegalStateException, which fails this
                // deferred and then the await in ControlsState.
                allFeatures.map { feature ->
                    val isPro = feature !in primaryFeatures
                    // Selection mirrors the current map settings: the overlay parameter, the
                    // milavio flag, the arrow style, or the station and marina switches.
                    val isSelected = when(feature) {
                        MapFeature.Wind -> {
                            when (mapParams.mapSettings.parameter) {
                                OverlayParameter.Wind -> true
                                else -> false
                            }
                        }

                        MapFeature.Gusts -> {
                            when (mapParams.mapSettings.parameter) {
                                OverlayParameter.Gust -> true
                                else -> false
                            }
                        }
                        MapFeature.Precipitation -> {
                            when (mapParams.mapSettings.parameter) {
                                OverlayParameter.PrateHour -> true
                                else -> false
                            }
                        }
                        // Fronts follows a boolean flag instead of the overlay parameter, so it
                        // can be selected at the same time as Wind, Gusts or Waves.
                        MapFeature.Fronts -> {
                            mapParams.mapSettings.run {
                                isMilavioEnabled
                            }
                        }

                        // Selected only when foType is WindArrowStyle.Arrows, whatever the overlay
                        // parameter is.
                        MapFeature.Evbevik -> {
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
                        MapFeature.Waves -> {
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
                        MapFeature.Live -> {
                            mapParams.mapSettings.isWeatherStationsEnabled
                        }
                        MapFeature.Marina -> {
                            mapParams.mapSettings.isMarinasEnabled
                        }
                        else -> error("Unknown feature $feature")
                    }
                    // The output list keeps the order of allFeatures.
                    MapForecastFeature(feature, isPro, isSelected)
                }
            }
            MenuSection(emptyList(), features)
        }
        val menuItemsDeferred = async {
            val items = ArrayList<Destination>()
            // Settings and then Feedback always come first, in this order, before any education
            // entry.
            items.add(Destination.Regular(Screen.Settings))
            items.add(Destination.Regular(Screen.Feedback))
            useCase.menuRepository.debug.isDebugBuild()
            // The education entry appears only if the fetched items contain the key lansavel_edu.
            val eduItem = menuItems.firstOrNull { it.key == "lansavel_edu" }
            val eduTitle = if (eduItem != null) {
                val locale = Locale.getDefault()
                // Locale.toString gives language and country, for example fr_CA, which becomes
                // "fr_ca" and matches the "fr" prefix.
                val localeTag = locale.toString().lowercase(locale)
                // Localized url for the current locale, falling back to the default url
                when {
                    // Branches are checked in order and the first matching prefix wins. The elvis
                    // operator after the when covers a null from any branch, so a null urlFr for
                    // "fr_ca" falls back to eduItem.url.
                    localeTag.startsWith("es") -> eduItem.urlEs
                    localeTag.startsWith("ru") -> eduItem.urlRu
                    localeTag.startsWith("ja") -> eduItem.urlJa
                    localeTag.startsWith("fr") -> eduItem.urlFr
                    localeTag.startsWith("de") -> eduItem.urlDe
                    localeTag.startsWith("it") -> eduItem.urlIt
                    localeTag.startsWith("zh") -> eduItem.urlZh
                    else -> eduItem.urlEng
                } ?: eduItem.url
            } else {
                null
            }
            // If both the localized url and url are null, the education entry is left out.
            if (eduTitle != null) {
                // When present, the education url is always the last menu entry.
                items.add(Destination.Url(eduTitle))
            }
            MenuSection(emptyList(), items)
        }
        // The awaits happen in a fixed order, but the three jobs are already running, so waiting
        // on the first does not delay the others.
        ControlsState(
            weatherModelSelection.await(),
            featuresDeferred.await(),
            menuItemsDeferred.await()
        )
    }


}
