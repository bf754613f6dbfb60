/*
 * Bundles the main, weather-model and feature menu states.
 */
package app.menu

class MenuStates(
    val mainMenuState: MenuState,
    val weatherModelMenuState: TitledMenuState,
    val featureMenuState: IconMenuState
)
