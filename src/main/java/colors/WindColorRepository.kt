/*
 * Colors wind values from the wind_colors stops with a default alpha of 1.
 */
package colors

import com.lansavel.marine.weather.R
import app.debug.log.DebugLogger
import app.windy.resources.ResourceProvider

internal class WindColorRepository(
    resourceManager: ResourceProvider,
    debug: DebugLogger
) : ColorRepository(1F, R.raw.wind_colors, resourceManager, debug)
