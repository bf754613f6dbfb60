/*
 * Holds the timeline's collaborators and views. The constructor builds the day adapter and
 * decorations from resources. The view references are lateinit, so each one must be assigned
 * before it is read, or the read throws UninitializedPropertyAccessException. Other timeline
 * classes reach the delegate and timeModel through this controller.
 */
package timeline

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.dateformat.DateFormatters
import app.haptic.HapticScrollListener
import app.timeline3.TimelineDayAdapter
import app.timeline4.TimelineLayout
import app.windy.resources.ResourceProvider
import com.google.android.material.button.MaterialButton
import com.lansavel.marine.weather.R
import hourpicker.HourViewFactory
import timeline.decoration.DimmedEndDecoration
import timeline.decoration.DimmedStartDecoration
import timeline2.TimelineViewPool
import wind.hub.view.selected.time.SelectedTimeView
import wind.hub.view.timeline.TimelineRecyclerView

class TimelineController(
    resourceManager: ResourceProvider,
    val chartModel: TimelineLayout,
    val swellModel: DateFormatters,
    val timeModel: HapticScrollListener,
    val delegate: TimelineDelegate
) {
    lateinit var timelineView: TimelineRecyclerView
    lateinit var container: ConstraintLayout
    lateinit var frame: FrameLayout
    lateinit var selectedTime: SelectedTimeView
    lateinit var button: MaterialButton

    val arrowMapper: DimmedStartDecoration
    val rowMapper: TimelineDayAdapter
    /**
     * One third of the dimension, truncated twice: first by toInt, then by integer division. For
     * example, 100.7 px becomes 100 and then 33.
     */
    val itemWidth = resourceManager.getDimension(R.dimen.timeline_item_width).toInt() / 3
    init {
        val hoursMapper = HourViewFactory(resourceManager)
        val dateMapper = DimmedEndDecoration(resourceManager)
        arrowMapper = DimmedStartDecoration(resourceManager)
        // hoursMapper and dateMapper live only inside the adapter, while arrowMapper is also kept
        // as a field.
        rowMapper = TimelineDayAdapter(hoursMapper, TimelineViewPool(), dateMapper)
    }


}
