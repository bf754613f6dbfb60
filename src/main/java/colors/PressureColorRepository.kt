/*
 * Colors pressure values from the pressure_colors stops, passing a default alpha of 1.
 */
package colors

import com.lansavel.marine.weather.R
import app.debug.log.DebugLogger
import app.windy.resources.ResourceProvider

internal class PressureColorRepository(
    resourceManager: ResourceProvider,
    debug: DebugLogger
) : ColorRepository(1F, R.raw.pressure_colors, resourceManager, debug)
