/*
 * Turns a controls state and map parameters into combined main, weather-model and feature menu
 * states, each built by its own injected mapper. Only the weather-model and feature mappers
 * receive the map parameters.
 */
package mapcontrols2

import app.controls.MapControlsParams
import app.menu.MenuStates
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import mapper.FeatureMenuMapper
import mapper.MainMenuMapper
import mapper.WeatherModelMenuMapper
import state.ControlsState

class MenuSources(
  val mainMenu: MainMenuMapper,
  val featureMenu: FeatureMenuMapper,
  val weatherModelMenu: WeatherModelMenuMapper
) {

  // Builds the three menus concurrently and combines them once all are done.
  suspend fun map(model: ControlsState, mapState: MapControlsParams): MenuStates = coroutineScope {
    val mainMenu = async { mainMenu.map(model.mainSection) }
    val weatherModelMenu = async { weatherModelMenu.map(model.weatherModelSection, mapState) }
    val featureMenu = async { featureMenu.map(model.featureSection, mapState) }

    // Awaiting inside coroutineScope means a failure in any mapper cancels the others and is
    // rethrown from map.
    MenuStates(
      mainMenuState = mainMenu.await(),
      weatherModelMenuState = weatherModelMenu.await(),
      featureMenuState = featureMenu.await()
    )
  }

}
