/*
 * Colors swell values from the swell_colors stops with a default alpha of 1.
 */
package colors

import com.lansavel.marine.weather.R
import app.debug.log.DebugLogger
import app.windy.resources.ResourceProvider

internal class SwellColorRepository(
    resourceManager: ResourceProvider,
    debug: DebugLogger
) : ColorRepository(1F, R.raw.swell_colors, resourceManager, debug)
