/*
 * Colors snow values from the snow_colors stops, passing a reduced default alpha of 0.85.
 */
package colors

import com.lansavel.marine.weather.R
import app.debug.log.DebugLogger
import app.windy.resources.ResourceProvider

internal class SnowColorRepository(
    resourceManager: ResourceProvider,
    debug: DebugLogger
) : ColorRepository(0.85F, R.raw.snow_colors, resourceManager, debug)
