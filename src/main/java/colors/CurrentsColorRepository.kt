/*
 * Colors current values from the currents_color stops, passing a default alpha of 1.
 */
package colors

import com.lansavel.marine.weather.R
import app.debug.log.DebugLogger
import app.windy.resources.ResourceProvider

internal class CurrentsColorRepository(
    resourceManager: ResourceProvider,
    debug: DebugLogger
) : ColorRepository(1F, R.raw.currents_color, resourceManager, debug)
