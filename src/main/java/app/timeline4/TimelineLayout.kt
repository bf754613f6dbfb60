/*
 * Reads two timeline dimensions once at construction. toInt() truncates toward zero, so a
 * dimension of 12.7 becomes 12.
 */
package app.timeline4

import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R

class TimelineLayout(
    private val resourceManager: ResourceProvider,
) {

    val timelineItemWidth = resourceManager
        .getDimension(R.dimen.timeline_item_width)
        .toInt()

    val timelineOffsetStart =
        resourceManager.getDimension(R.dimen.timeLine_offset_start).toInt()

}
