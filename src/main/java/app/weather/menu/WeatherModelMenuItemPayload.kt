/*
 * Data class of four private boolean flags, each false unless set, compared by value.
 */
package app.weather.menu

internal data class WeatherModelMenuItemPayload(
    private val updateTitle: Boolean = false,
    private val updateCoverage: Boolean = false,
    private val updateLockVisibility: Boolean = false,
    private val updateSelection: Boolean = false
)
