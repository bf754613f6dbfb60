/*
 * Colors temperature values from the temp_colors stops with a default alpha of 1.
 */
package colors

import com.lansavel.marine.weather.R
import app.debug.log.DebugLogger
import app.windy.resources.ResourceProvider

internal class TempColorRepository(
    resourceManager: ResourceProvider,
    debug: DebugLogger
) : ColorRepository(1F, R.raw.temp_colors, resourceManager, debug)
